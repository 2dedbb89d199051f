/*
 * Inflates the layout resource given to the constructor and, once the view exists, calls setupView
 * so subclasses can wire up their widgets. The other methods fill, show and hide an error
 * placeholder and its retry button inside that inflated layout. Each helper reads the view with a
 * non-null assertion, so it must only be called between view creation and destruction, or it
 * throws.
 */
package nl.syrorix.ui.fragment.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import nl.syrorix.R
import nl.syrorix.extensions.hide
import nl.syrorix.extensions.show

abstract class BaseFragment : Fragment {

    private var layoutId = 0

    constructor(layoutId: Int) : super() {
        this.layoutId = layoutId
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Passing false leaves attaching the returned view to the container to the fragment
        // framework.
        return inflater.inflate(layoutId, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupView runs here, after inflation, so subclasses can look up views from the layout.
        setupView()
    }

    abstract fun setupView()

    /**
     * Title and message are string resource ids, and the layout must contain all three ids used
     * here, or a call on a missing view fails.
     */
    fun noInternetPlaceHolder(title: Int, message: Int) {
        view!!.findViewById<TextView>(R.id.tvPhTitle)
            .setText(title)
        view!!.findViewById<TextView>(R.id.tvPhDescription)
            .setText(message)
        val layoutErrorPlaceHolder = view!!.findViewById<RelativeLayout>(R.id.errorPlaceHolder)
        layoutErrorPlaceHolder.show()
    }

    fun hidePlaceHolder() {
        val layoutErrorPlaceHolder = view!!.findViewById<RelativeLayout>(R.id.errorPlaceHolder)
        // Because of this check, hiding is a no-op on layouts without the placeholder, unlike the
        // showing path.
        if (layoutErrorPlaceHolder != null) {
            layoutErrorPlaceHolder.hide()
        }
    }

    fun whenPlaceHolderButtonClicked(listener: View.OnClickListener) {
        // The retry button is made visible first, then given the listener.
        val button = view!!.findViewById<Button>(R.id.btnTryButton)
        button.show()
        view!!.findViewById<Button>(R.id.btnTryButton).setOnClickListener(listener)
    }
}
