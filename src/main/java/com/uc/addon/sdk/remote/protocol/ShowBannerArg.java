package com.uc.addon.sdk.remote.protocol;

import android.os.Bundle;

/** Carries a banner to show. */
public class ShowBannerArg extends BaseArg {
    public BannerBuilderRemote bannerBuilder;

    @Override
    public void toBundle(Bundle bundle) {
        bundle.putParcelable("bannerBuilder", bannerBuilder);
    }

    @Override
    public void fromBundle(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        bundle.setClassLoader(getClass().getClassLoader());
        bannerBuilder = (BannerBuilderRemote) bundle.getParcelable("bannerBuilder");
    }

    @Override
    public boolean checkArgs() {
        return bannerBuilder != null;
    }
}
