/*
 * Shows up to three entries of a LorriMexXhBean result as cards, each with a name line, a mobile
 * line and an action button. bindItemStates decides which cards are visible and styles each as
 * active or inactive from its getIsMobActive flag. bindItemTexts fills the name and mobile lines,
 * and bindClickListeners maps taps to entry positions for XhSelectListener. Views are found in
 * onCreate, so setQueryResult and the bind methods need it to have run. Entries past the third are
 * never shown or reported.
 */
package app.dialog3;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.bean.sg.LorriMexXhBean;
import com.lihang.ShadowLayout;

public class XhQueryDialog extends Dialog {

    /**
     * Holds the whole query result. Its getData list may be null or hold null entries, and only
     * indexes 0 to 2 are read.
     */
    private LorriMexXhBean queryResult;

    private RelativeLayout firstItemLayout;
    private RelativeLayout secondItemLayout;
    private RelativeLayout thirdItemLayout;

    private TextView firstName;
    private TextView firstMobile;
    private TextView firstAction;

    private TextView secondName;
    private TextView secondMobile;
    private TextView secondAction;

    private TextView thirdName;
    private TextView thirdMobile;
    private TextView thirdAction;

    private ShadowLayout firstCard;
    private ShadowLayout secondCard;
    private ShadowLayout thirdCard;

    /**
     * Read on each tap, so it can be set after showing. While it is null, every item and action
     * tap does nothing, not even closing the dialog.
     */
    private XhSelectListener selectListener;

    private TextView closeButton;

    public XhQueryDialog(Context context, int themeResId, LorriMexXhBean data) {
        super(context, themeResId);
        queryResult = data;
    }

    /**
     * Gives 0 for a missing result or list. The click handlers' clamping then computes -1 and
     * returns, instead of reading a null list.
     */
    private int dataSize() {
        return queryResult == null || queryResult.getData() == null ? 0 : queryResult.getData().size();
    }

    private void bindClickListeners() {
        firstItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An item tap closes the dialog only when a listener is set. It closes even when
                // there is no entry to report.
                if (selectListener != null) {
                    dismiss();
                    if (dataSize() > 0) {
                        // The reported value is the mobile line's text, or the name line's text
                        // when the mobile line is gone. bindItemTexts hides the mobile line only
                        // when the name is empty and then puts the mobile into the name line. In
                        // both cases the value is the mobile shown on the card, or its text from
                        // the layout when no entry filled it.
                        selectListener.onNumberPicked(0, (firstMobile.getVisibility() == View.GONE ? firstName : firstMobile).getText().toString().trim());
                    }
                }
            }
        });
        secondItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectListener != null) {
                    dismiss();
                    // fall back to the last entry when the list is shorter
                    int position = dataSize() > 1 ? 1 : dataSize() - 1;
                    // An empty or missing list gives size - 1 = -1, so nothing is reported.
                    if (position < 0) {
                        return;
                    }
                    selectListener.onNumberPicked(position, (secondMobile.getVisibility() == View.GONE ? secondName : secondMobile).getText().toString().trim());
                }
            }
        });
        thirdItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectListener != null) {
                    dismiss();
                    // Same clamp as the second item. With two entries the third item reports
                    // position 1, with one entry position 0, and with none it reports nothing.
                    int position = dataSize() > 2 ? 2 : dataSize() - 1;
                    if (position < 0) {
                        return;
                    }
                    selectListener.onNumberPicked(position, (thirdMobile.getVisibility() == View.GONE ? thirdName : thirdMobile).getText().toString().trim());
                }
            }
        });
        firstAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Action taps leave the dialog open and report only a position, never a value.
                if (selectListener != null) {
                    // With no entries nothing is reported.
                    if (dataSize() > 0) {
                        selectListener.onItemAction(0);
                    }
                }
            }
        });
        secondAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectListener != null) {
                    // Clamped like the item taps: one entry gives 0, and none gives -1, so nothing
                    // is reported.
                    int position = dataSize() > 1 ? 1 : dataSize() - 1;
                    if (position < 0) {
                        return;
                    }
                    selectListener.onItemAction(position);
                }
            }
        });
        thirdAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectListener != null) {
                    int position = dataSize() > 2 ? 2 : dataSize() - 1;
                    if (position < 0) {
                        return;
                    }
                    selectListener.onItemAction(position);
                }
            }
        });
    }

    private void bindItemTexts() {
        // Both early returns leave every text as the layout or an earlier bind left it.
        if (queryResult == null) {
            return;
        }
        if (queryResult.getData() == null || queryResult.getData().size() <= 0) {
            return;
        }
        if (queryResult.getData().size() > 0) {
            // A null entry leaves its card's texts untouched.
            if (queryResult.getData().get(0) != null) {
                // An empty name puts the mobile into the name line and hides the mobile line,
                // while a non-empty name shows both lines. Example: name "" and mobile "x" give a
                // name line of "x" and no mobile line.
                String nameVal = TextUtils.isEmpty(queryResult.getData().get(0).getPrivName()) ? queryResult.getData().get(0).getPrivMobile() : queryResult.getData().get(0).getPrivName();
                firstName.setText(nameVal);
                if (TextUtils.isEmpty(queryResult.getData().get(0).getPrivName())) {
                    firstMobile.setVisibility(View.GONE);
                } else {
                    firstMobile.setVisibility(View.VISIBLE);
                    firstMobile.setText(queryResult.getData().get(0).getPrivMobile());
                }
            }
        }
        if (queryResult.getData().size() > 1) {
            if (queryResult.getData().get(1) != null) {
                String nameVal = TextUtils.isEmpty(queryResult.getData().get(1).getPrivName()) ? queryResult.getData().get(1).getPrivMobile() : queryResult.getData().get(1).getPrivName();
                secondName.setText(nameVal);
                if (TextUtils.isEmpty(queryResult.getData().get(1).getPrivName())) {
                    secondMobile.setVisibility(View.GONE);
                } else {
                    secondMobile.setVisibility(View.VISIBLE);
                    secondMobile.setText(queryResult.getData().get(1).getPrivMobile());
                }
            }
        }
        if (queryResult.getData().size() > 2) {
            if (queryResult.getData().get(2) != null) {
                String nameVal = TextUtils.isEmpty(queryResult.getData().get(2).getPrivName()) ? queryResult.getData().get(2).getPrivMobile() : queryResult.getData().get(2).getPrivName();
                thirdName.setText(nameVal);
                if (TextUtils.isEmpty(queryResult.getData().get(2).getPrivName())) {
                    thirdMobile.setVisibility(View.GONE);
                } else {
                    thirdMobile.setVisibility(View.VISIBLE);
                    thirdMobile.setText(queryResult.getData().get(2).getPrivMobile());
                }
            }
        }
    }

    private void bindItemStates() {
        if (queryResult == null) {
            return;
        }
        if (queryResult.getData() == null || queryResult.getData().size() <= 0) {
            return;
        }
        if (queryResult.getData().size() > 0) {
            // With at least one entry, the second and third cards are hidden first. They are shown
            // again below only if their entries exist, so a single-entry result shows only the
            // first card.
            secondCard.setVisibility(View.GONE);
            thirdCard.setVisibility(View.GONE);
            if (queryResult.getData().get(0) == null) {
                firstCard.setVisibility(View.GONE);
            } else {
                firstCard.setVisibility(View.VISIBLE);
                // Only the exact string "1" counts as active. Any other value gets the inactive
                // style.
                if (queryResult.getData().get(0).getIsMobActive().equals("1")) {
                    applyActiveStyle(firstCard, firstName, firstMobile, firstAction, firstItemLayout);
                } else {
                    applyInactiveStyle(firstCard, firstName, firstMobile, firstAction, firstItemLayout);
                }
            }
        }
        if (queryResult.getData().size() > 1) {
            // Example with two entries: the first block hides both later cards, this block shows
            // the second card again, and the third card stays hidden.
            secondCard.setVisibility(View.GONE);
            if (queryResult.getData().get(1) == null) {
                secondCard.setVisibility(View.GONE);
            } else {
                secondCard.setVisibility(View.VISIBLE);
                if (queryResult.getData().get(1).getIsMobActive().equals("1")) {
                    applyActiveStyle(secondCard, secondName, secondMobile, secondAction, secondItemLayout);
                } else {
                    applyInactiveStyle(secondCard, secondName, secondMobile, secondAction, secondItemLayout);
                }
            }
        }
        if (queryResult.getData().size() > 2) {
            // A null third entry hides its card, while the first two cards keep the state set
            // above.
            if (queryResult.getData().get(2) == null) {
                thirdCard.setVisibility(View.GONE);
            } else {
                thirdCard.setVisibility(View.VISIBLE);
                if (queryResult.getData().get(2).getIsMobActive().equals("1")) {
                    applyActiveStyle(thirdCard, thirdName, thirdMobile, thirdAction, thirdItemLayout);
                } else {
                    applyInactiveStyle(thirdCard, thirdName, thirdMobile, thirdAction, thirdItemLayout);
                }
            }
        }
    }

    public void applyActiveStyle(ShadowLayout card, TextView name, TextView mobile, TextView action, RelativeLayout item) {
        // The style is applied on the card's next global layout rather than at once. Removing the
        // listener inside the callback makes it run only once, so each call adds a single one-shot
        // listener.
        card.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                card.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int shadowColor = Color.parseColor("#205B94FF");
                card.setmShadowColor(shadowColor);
                card.invalidate();

                // Active cards get the highlighted background and the link color, show the mobile
                // line at 0.7 alpha and hide the action button. Only inactive entries offer an
                // action tap.
                item.setBackgroundResource(R.mipmap.sg_th_hmxz_item_bg);
                name.setTextColor(getContext().getResources().getColor(R.color.sg_auth_link));
                mobile.setTextColor(getContext().getResources().getColor(R.color.sg_auth_link));

                mobile.setAlpha(0.7f);
                action.setVisibility(View.GONE);
            }
        });
    }

    public void applyInactiveStyle(ShadowLayout card, TextView name, TextView mobile, TextView action, RelativeLayout item) {
        card.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                card.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Inactive cards get a different shadow color, the gray background, plain text
                // colors, a fully opaque mobile line and a visible action button.
                int shadowColor = Color.parseColor("#00000000");
                card.setmShadowColor(shadowColor);
                card.invalidate();

                item.setBackgroundResource(R.mipmap.sg_th_hmxz_item_gray_bg);
                name.setTextColor(getContext().getResources().getColor(R.color.sg_query_name));
                mobile.setTextColor(getContext().getResources().getColor(R.color.sg_tab_text_normal));

                mobile.setAlpha(1.0f);
                action.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Rebinds names, mobiles and card styles for new data; calling it before onCreate throws
     * because the cards are still null.
     */
    public void setQueryResult(LorriMexXhBean data) {
        queryResult = data;
        bindItemStates();
        bindItemTexts();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sg_dialog_xh_query);
        setCanceledOnTouchOutside(false);
        // The ids are numbered 1 to 3 and match entries 0 to 2 of the result.
        firstCard = findViewById(R.id.xhQueryCard1);
        secondCard = findViewById(R.id.xhQueryCard2);
        thirdCard = findViewById(R.id.xhQueryCard3);
        firstItemLayout = findViewById(R.id.xhQueryItem1);
        secondItemLayout = findViewById(R.id.xhQueryItem2);
        thirdItemLayout = findViewById(R.id.xhQueryItem3);
        firstName = findViewById(R.id.xhQueryName1);
        secondName = findViewById(R.id.xhQueryName2);
        thirdName = findViewById(R.id.xhQueryName3);
        firstMobile = findViewById(R.id.xhQueryMobile1);
        secondMobile = findViewById(R.id.xhQueryMobile2);
        thirdMobile = findViewById(R.id.xhQueryMobile3);
        firstAction = findViewById(R.id.xhQueryAction1);
        secondAction = findViewById(R.id.xhQueryAction2);
        thirdAction = findViewById(R.id.xhQueryAction3);

        closeButton = findViewById(R.id.xhQueryClose);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Click listeners are set before binding, and states are bound before texts, the same
        // order setQueryResult uses.
        bindClickListeners();
        bindItemStates();
        bindItemTexts();
    }

    @Override
    public void show() {
        // super.show() runs onCreate on the first show, so the views exist before the window is
        // resized. The window then spans the full width and takes its content's height.
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
    }

    /**
     * Replacing the listener affects later taps only, since each click handler reads the field
     * when it fires.
     */
    public void setSelectListener(XhSelectListener listener) {
        selectListener = listener;
    }

    public interface XhSelectListener {

        void onNumberPicked(int position, String value);

        void onItemAction(int position);
    }
}
