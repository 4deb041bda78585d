/*
 * Singleton setup sender, created on the first getInstance call through the holder class. For each
 * run it builds the send actions: a SmartLinkSendAction for the first SSID, plus a
 * SmartLink3SendAction when mixed mode is on, which is the default. The context and config fields
 * come from AbstractSetupSender.
 */
package app.device.smartlink;

import app.debug.DebugLog;

import java.net.UnknownHostException;
import java.util.ArrayList;

public class SmartLinkSetup extends AbstractSetupSender {

    private boolean mixedEnabled = true;

    private SmartLinkSetup() {}

    private static final class SingletonHolder {
        private static final SmartLinkSetup INSTANCE = new SmartLinkSetup();
    }

    public static SmartLinkSetup getInstance() {
        return SingletonHolder.INSTANCE;
    }

    @Deprecated
    public void setLegacyMode(int mode) {

    }

    @Override
    protected Runnable[] createSendActions(String password, String... ssid) throws UnknownHostException {

        // An empty ssid array is rejected with a RuntimeException. When several SSIDs are given,
        // only ssid[0] is sent.
        if (ssid.length == 0) {
            throw new RuntimeException("It must set a ssid in setupSendAction");
        }

        ArrayList<Runnable> runnablesList = new ArrayList();

        runnablesList.add(new SmartLinkSendAction(context, this, ssid[0], password));

        // optionally send the SmartLink v3 packets alongside
        if (mixedEnabled) {
            DebugLog.logVerbose(this, "Mixed with smartlink3!");
            runnablesList.add(new SmartLink3SendAction(context, config, this, ssid[0], password));
        }

        // The list order fixes the array order, so the standard action always comes first and the
        // v3 action, when present, second.
        return runnablesList.toArray(new Runnable[runnablesList.size()]);
    }

    public void setMixedEnabled(boolean mixedEnabled) {
        this.mixedEnabled = mixedEnabled;
    }

    public boolean isMixedEnabled() {
        return mixedEnabled;
    }
}
