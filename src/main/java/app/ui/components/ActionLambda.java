/*
 * Adapts a no-argument action to a callback that takes a Boolean. invoke runs the stored action
 * for every index and every Boolean value, then returns Unit.
 */
package app.ui.components;

public final class ActionLambda implements kotlin.jvm.functions.Function1 {
    public final int index;
    public final kotlin.jvm.functions.Function0 action;
    public ActionLambda(kotlin.jvm.functions.Function0 action, int index) {
        this.index = index;
        this.action = action;
    }
    @Override
    public final Object invoke(Object obj) {
        int index = this.index;
        ((Boolean) obj).booleanValue();
        switch (index) {
            case 0: {
                this.action.invoke();
                return kotlin.Unit.INSTANCE;
            }
            default: {
                this.action.invoke();
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
