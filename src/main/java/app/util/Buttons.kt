package app.util

import android.view.View
import androidx.appcompat.widget.AppCompatButton

/** Shows a list row's action button before its label is set. */
fun AppCompatButton.prepareButton() {
    visibility = View.VISIBLE
}
