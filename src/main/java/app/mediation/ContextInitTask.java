/*
 * Runnable that initialises the lite ad bridge with a context.
 */
package app.mediation;

import android.content.Context;

public final class ContextInitTask implements Runnable {
    public final LiteAdBridge task;
    public final Context context;

    public ContextInitTask(LiteAdBridge liteAdBridge, Context context) {
        this.task = liteAdBridge;
        this.context = context;
    }

    @Override
    public final void run() {
        LiteAdBridge adBridge = this.task;
        Context initContext = this.context;
        adBridge.initialize(initContext);
        // runOnce is reached only if initialize returns normally, and it receives the same context
        // plus this class's name.
        AdThreadUtil.runOnce(initContext, ContextInitTask.class.getName());
    }
}
