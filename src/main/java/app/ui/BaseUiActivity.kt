/*
 * Base activity that remembers the view passed to setContentView, switches the window to
 * edge-to-edge drawing in onCreate, and in onPostCreate passes that stored view and the inset
 * flags to WindowInsetsHelper. Subclasses change the result by overriding the open flag and color
 * methods. setContentView must run before onPostCreate, or no insets are applied.
 */
package app.ui

import android.os.Bundle
import android.view.View
import androidx.annotation.CallSuper
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import app.logging.ChatLogging
import com.alranor.ui_components.tools.WindowInsetsHelper

abstract class BaseUiActivity: AppCompatActivity() {

    companion object

    /**
     * Null until either setContentView overload runs, and read only through getRootView.
     */
    private var storedRootView: View? = null

    override fun setContentView(view: View) {
        super.setContentView(view)
        storedRootView = view
        ChatLogging.getInstance().log(
            "BaseUIActivity",
            "setContentView by binding - rootView=$storedRootView"
        )
    }

    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        // Stores the framework content container, not the root of the inflated layout.
        storedRootView = findViewById(android.R.id.content)
        ChatLogging.getInstance().log(
            "BaseUIActivity",
            "setContentView by layout resource id - rootView=$storedRootView"
        )
    }

    open fun getRootView(): View? {
        return storedRootView
    }

    open fun isHorizontalInsetEnabled(): Boolean {
        return true
    }

    open fun isBottomInsetEnabled(): Boolean {
        return true
    }

    open fun isTopInsetEnabled(): Boolean {
        return true
    }

    open fun isLightStatusBar(): Boolean {
        return true
    }

    open fun getStatusBarColor(): Int? {
        return null
    }

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Lets content draw behind the system bars, which is why insets are applied later in
        // onPostCreate.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        WindowCompat.getInsetsController(window, window.decorView)
            ?.apply {
                isAppearanceLightStatusBars = isLightStatusBar()
            }
        // A null color leaves the window's status bar color unchanged.
        getStatusBarColor()?.let { window.statusBarColor = it }
    }

    @CallSuper
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        val rootView = getRootView()
        // Both values come from getRootView, so they match and the first branch runs, unless an
        // override returns different views on successive calls. When both are null, nothing is
        // applied.
        val contentView = getRootView()

        val insetHelper = WindowInsetsHelper
        when (rootView) {
            contentView -> {
                rootView?.let {
                    with(insetHelper) { it.setTopAndBottomInsetMargins(
                        isTopInsetEnabled(),
                        isBottomInsetEnabled(),
                        isHorizontalInsetEnabled()
                    ) }
                }
            }

            else -> {
                rootView?.let { with(insetHelper) { it.setTopInsetMargin(isTopInsetEnabled()) } }
                contentView?.apply {
                    with(insetHelper) { setBottomInsetMargin(
                        isBottomInsetEnabled(),
                        isHorizontalInsetEnabled()
                    ) }
                }
            }
        }
    }

}
