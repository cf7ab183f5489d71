/*
 * Shows a two-item menu whose tap handlers report positions by array index: edit gives 0 and
 * delete gives 1. Each tap dismisses first and then notifies the listener if one is set, so with
 * no listener the menu just closes.
 */
package menu;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvelor.yunxiaohao.R;

/**
 * 联系人菜单：0 编辑联系人，1 删除联系人，点选后关闭
 */
public class ContactMenuDialog extends DialogFragment {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_contact_menu, container, false);
        // This order defines the positions, so reordering the ids changes what listeners receive.
        int[] items = {R.id.contact_menu_edit, R.id.contact_menu_delete};
        for (int i = 0; i < items.length; i++) {
            // Each handler keeps its own copy of the index it was built with.
            final int position = i;
            view.findViewById(items[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (listener != null) {
                        listener.onItemClick(position);
                    }
                }
            });
        }
        return view;
    }
}
