package base

import android.view.View
import androidx.fragment.app.Fragment

/**
 * Base of the login screens: each names its content view and, when it has one, its toolbar.
 */
abstract class BaseFragment : Fragment() {
    abstract val contentView: View

    open val toolbarView: View?
        get() = null
}
