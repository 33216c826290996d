/*
 * A task whose execute does nothing, for places that need an AbstractTask with no effect.
 */
package welsara;

final class EmptyTask extends AbstractTask {
   EmptyTask() {
      super();
   }

   @Override
   public final void execute() {
   }
}
