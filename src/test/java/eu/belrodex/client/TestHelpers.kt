package eu.belrodex.client

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import io.github.yavski.fabspeeddial.FabSpeedDial
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Runs block on IO (Room refuses the main thread, which is the test's) while the main looper keeps running
 * (Firebase tasks and Main coroutines post there). */
fun <T> io(block: suspend () -> T): T {
    val result = GlobalScope.async(Dispatchers.IO) { block() }
    waitUntil("the IO work") { result.isCompleted }
    return runBlocking { result.await() }
}

/** Runs the main looper until condition holds (Room, coroutines, workers and sockets answer on other threads). */
fun waitUntil(what: String = "the condition", timeoutMs: Long = 20_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        check(System.currentTimeMillis() < end) { "Timed out waiting for $what" }
        Thread.sleep(10)
    }
}

/** Every text under view (of the text views accept takes), dialogs' and snackbars' included when given their
 * window's decor view. */
fun texts(view: View, accept: (TextView) -> Boolean = { true }): List<String> = when (view) {
    is TextView -> if (accept(view)) listOf(view.text.toString()) else emptyList()
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it), accept) }
    else -> emptyList()
}

/** The views of that type under view, view itself included. */
fun <T : View> find(view: View, type: Class<T>): List<T> = when {
    type.isInstance(view) -> listOf(type.cast(view)!!)
    view is ViewGroup -> (0 until view.childCount).flatMap { find(view.getChildAt(it), type) }
    else -> emptyList()
}

/** The texts of the dialog on top, one a line, or "" when none is showing. */
fun dialogText(): String =
    ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { texts(it.window!!.decorView).joinToString("\n") } ?: ""

/** Opens the FAB speed dial and picks the item titled [title] (stand-in: its button follows the column of rows of
 * label and mini button; both answer a tap). */
fun FabSpeedDial.choose(title: String) {
    getChildAt(1).performClick()
    find(this, TextView::class.java).first { it.text.toString() == title }.performClick()
    shadowOf(Looper.getMainLooper()).idle()
}
