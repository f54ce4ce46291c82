/*
 * Builds and shows a non-cancelable custom dialog over a game activity with a message and
 * sub-message. The key chooses which buttons appear and what Close does, and each button's handler
 * calls back into the activity held in activityG.
 */
package prisavan.problem.mathematics;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

public class ViewDialog {
    /**
     * Set on every showDialog call and read by the click handlers, so a later call retargets the
     * handlers of dialogs already shown.
     */
    game activityG;

    public void showDialog(final Activity activity, String msg, String subMsg, final int key) {

        // Returns without building anything when there is no live activity to attach the dialog
        // to.
        if (activity ==null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        final Dialog dialog = new Dialog(activity);
        // The activity must be a game instance, or this cast throws ClassCastException.
        activityG =(game) activity;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back presses and outside taps can't dismiss it, so only its buttons close it.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, 600);
        TextView text = dialog.findViewById(R.id.text_dialog);
        TextView subText = dialog.findViewById(R.id.a);
        TextView plus = dialog.findViewById(R.id.plus);
        plus.setVisibility(View.GONE);
        text.setText(msg);
        subText.setText(subMsg);
        Button Rate = dialog.findViewById(R.id.rate);
        Button Close = dialog.findViewById(R.id.close);
        Button SKEP = dialog.findViewById(R.id.skep);
        // Key 1 hides skip and shows plus, key 3 hides both, and key 2 hides rate. Any other key
        // keeps all three buttons with plus hidden.
        if (key==1) {
            SKEP.setVisibility(View.GONE);
            plus.setVisibility(View.VISIBLE);
        }else if (key==3){
            SKEP.setVisibility(View.GONE);
            plus.setVisibility(View.GONE);
        }else if (key==2){
            Rate.setVisibility(View.GONE);

        }
        Close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();
                // Only for key 1 does Close also pause mpclap and finish the activity. For other
                // keys it just dismisses.
                if (key == 1) {
                    activityG.mpclap.pause();
                    activity.finish();
                }
            }

        });
        Rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                activityG.Rate();
                dialog.dismiss();

            }

        });

        SKEP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The dialog is dismissed before skip and finish run, so it is gone before the
                // activity closes.
                dialog.dismiss();
                activityG.skip();

                activity.finish();
            }

        });
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            dialog.show();
        }
    }

}
