package com.alranor.zum.aplication

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import backend.BackendServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import java.io.File
import java.time.Duration

/**
 * The start command (README "Start"), not a test: starts the stand-ins, then the app as Android does
 * (ZumApplication from the manifest, the launcher activity, the splash on to its next screen), prints
 * the screen shown and its texts, and saves a screenshot to target/start-screen.png.
 * -Dzum.signedIn=true signs in as the stand-in's parent first.
 */
@LazyApplication(LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class StartRun {
    @Test
    fun start() {
        val server = BackendServer.start()
        try {
            if (System.getProperty("zum.signedIn") == "true") AppStart.signIn()
            val screen = AppStart.launch()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            val root = screen.window.decorView
            println("Screen: " + screen.javaClass.name)
            AppStart.shownTexts(root).forEach { println("  " + it) }
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            File("target/start-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        } finally {
            server.stop()
        }
    }
}
