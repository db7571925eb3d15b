package unnamed;

import android.content.Context;

import com.ucweb.message.IBindUser;

import org.android.agoo.client.MtopProxyResponseHandler;

/** Hands the outcome of UcwebRegister.bindUser to the caller's listener, when there is one. */
public final class BindUserHandler extends MtopProxyResponseHandler {
    final Context context;
    final IBindUser listener;

    public BindUserHandler(Context context, IBindUser listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final void onSuccess(String result) {
        if (this.listener != null) {
            this.listener.onSuccess();
        }
    }

    @Override
    public final void onFailure(String errCode, String errMessage) {
        if (this.listener != null) {
            this.listener.onFailure(errCode, errMessage);
        }
    }
}
