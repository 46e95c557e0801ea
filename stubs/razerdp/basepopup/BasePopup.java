// Stand-in for razerdp.basepopup.BasePopup (v1.1.x API, 2016): the views a BasePopupWindow subclass supplies.
package razerdp.basepopup;

import android.view.View;

public interface BasePopup {
    View getPopupView();

    View getAnimaView();
}
