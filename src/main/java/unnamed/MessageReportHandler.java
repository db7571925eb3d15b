package unnamed;

import org.android.agoo.client.MtopProxyResponseHandler;

import com.uc.util.log.Logger;

/** Logs how the report of a message's status ("8" click, "9" dismiss) ended. */
public final class MessageReportHandler extends MtopProxyResponseHandler {
    final String status;

    public MessageReportHandler(String status) {
        this.status = status;
    }

    @Override
    public final void onSuccess(String result) {
        Logger.log("UcwebBaseIntentService", "report status " + this.status + " ok");
    }

    @Override
    public final void onFailure(String errCode, String errMessage) {
        Logger.log("UcwebBaseIntentService", "report status " + this.status + " failed: " + errCode + " " + errMessage);
    }
}
