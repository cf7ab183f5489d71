/*
 * Inflates a text field with cancel and confirm buttons. Cancel dismisses at once. Confirm trims
 * the input and passes it to the listener only when it is non-empty. Confirm never dismisses, so
 * an empty entry or a missing listener leaves the dialog open with no feedback, and the caller
 * must close it after a successful change.
 */
package nickname;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.talvelor.yunxiaohao.R;

/**
 * 修改昵称框：确定时把输入的昵称交给监听者，由调用方在成功后关闭
 */
public class NicknameDialog extends DialogFragment {

    public interface OnNicknameListener {
        void onNicknameSet(String s);
    }

    private OnNicknameListener listener;

    public void setOnNicknameListener(OnNicknameListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_nickname, container, false);
        final EditText input = view.findViewById(R.id.nickname_input);
        view.findViewById(R.id.nickname_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.nickname_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, " Tom " becomes "Tom", while input of only spaces becomes "" and is
                // ignored.
                String name = input.getText().toString().trim();
                if (!TextUtils.isEmpty(name) && listener != null) {
                    listener.onNicknameSet(name);
                }
            }
        });
        return view;
    }
}
