package com.albevex.xifan

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the app under Robolectric, its host here, against the comics server stand-in (or the server
 * that -Dcomics.server names), then writes the screen to target/screenshot.png and prints its texts.
 * Run it with `mvn test -Dtest=Launcher`; it is not one of the tests.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h860dp-xhdpi")
class Launcher {

    @Test
    fun start() {
        val server = if (System.getProperty("comics.server") == null) startComicsServer() else null
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // About 3 s of real time for the loads, running what came due on the main looper between
        // sleeps.
        repeat(30) {
            // Zero seconds runs what is due without moving the clock.
            passTime(0)
            Thread.sleep(100)
        }
        val screen = activity.window.decorView
        // Sized by the qualifiers: 400 × 860 dp at xhdpi, twice as many pixels, is 800 × 1720.
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(bitmap))
        val file = File("target/screenshot.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.absolutePath}")
        printTexts(screen)
        server?.stop()
    }

    private fun printTexts(view: View) {
        // Skips views not on screen, and all their children.
        if (!view.getGlobalVisibleRect(Rect())) return
        if (view is TextView && view.text.isNotBlank()) println(view.text)
        if (view is ViewGroup) (0 until view.childCount).forEach { printTexts(view.getChildAt(it)) }
    }
}
