package app.tasks

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** Runs small tasks off the calling thread, one after another. */
object TaskRunner {
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()

    fun run(task: () -> Any?) {
        executor.execute { task() }
    }
}
