package welsara;

import java.util.concurrent.Executor;

/**
 * Runs each task at once on the calling thread and logs any Throwable, Errors included, under
 * TaskRunner, so nothing reaches the caller.
 */
final class ErrorLoggingExecutor implements Executor {
   private static final transient String errorLabel = "".intern();

   @Override
   public final void execute(Runnable runnable) {
      try {
         runnable.run();
      } catch (Throwable e) {
         DelegatingLogger.getInstance(TaskRunner.class).traceFormatted(errorLabel, runnable, e);
      }

   }
}
