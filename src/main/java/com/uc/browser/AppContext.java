package com.uc.browser;

/**
 * The start-up component of the main activity: after the native checks of StartupComponent it
 * runs the browser's own tasks, in order, up to the main window.
 */
final class AppContext extends StartupComponent {
    final BrowserController browser;

    AppContext(BrowserController browser) {
        super(browser.activity);
        this.browser = browser;
    }

    @Override
    public final BaseTask createDelegate() {
        BaseTask first = super.createDelegate();
        BaseTask last = first;
        while (last.parent != null) {
            last = last.parent;
        }
        byte flags = 0;
        BaseTask[] tasks = {
                new InitBasicEnvironmentTask(this, flags),
                new ShowSplashWindowTask(this, flags),
                new InitThemeTask(this, flags),
                new InitShellModelTask(this, flags),
                new InitInterModelTask(this, flags),
                new RegisterShellJniTask(this, flags),
                new LoadWebcoreLibAsyncTask(this, flags),
                new LoadWebcoreTask(this, flags),
                new InitAllControllersTask(this, flags),
                new ShowLicenseWindowTask(this, flags),
                new ShowDisclaimerTask(this, flags),
                new DoDeviceWorksTask(this, flags),
                new EnsureSplashFinishedTask(this),
                new CreateNewFunctionWindowTask(this, flags),
                new ShowNewFunctionWindowTask(this, flags),
                new HandleThirdPartyTask(this, flags),
                new ShowMainWindowTask(this, flags)};
        for (BaseTask task : tasks) {
            last.parent = task;
            last = task;
        }
        return first;
    }
}
