/*
 * Keeps the SDK's session while the app runs: registers SessionController$1 with ActivityTracker,
 * which ends the running session when an activity is destroyed.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class SessionController {
    private final Session session;
    private boolean running = true;

    SessionController(AdQualityController controller) {
        this.session = new Session(controller);
        ActivityTracker.getInstance().registerCallbacks(new SessionController$1(this));
    }

    static boolean isRunning(SessionController controller) {
        return controller.running;
    }

    static Session getSession(SessionController controller) {
        return controller.session;
    }

    static void setRunning(SessionController controller, boolean running) {
        controller.running = running;
    }
}
