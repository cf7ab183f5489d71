/*
 * Renders a call transcript in a RecyclerView with one sentence per row. Agent sentences go in one
 * layout and every other role's sentences go in the other. onCreateViewHolder inflates the row and
 * the holder caches its four views. onBindViewHolder then shows one side and hides the other,
 * which keeps a reused holder from showing both.
 */
package app.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.bean.CallQueryBean;

import java.util.List;

public class ConversationAdapter extends RecyclerView.Adapter<ConversationAdapter.ConversationViewHolder> {
    private List<CallQueryBean.DataBean.ListBean.RecordListBean> records;
    private Context context;

    public ConversationAdapter(List<CallQueryBean.DataBean.ListBean.RecordListBean> records, Context context)
    {
        super();
        this.records = records;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull ConversationViewHolder holder, int position) {
        CallQueryBean.DataBean.ListBean.RecordListBean record = records.get(position);
        // Only the exact role string "AGENT" goes to the agent side. "CLIENT", any other value, or
        // an empty string falls through to the client side.
        if (record.getRolecategory().equals("AGENT"))
        {
            // An empty or null sentence is shown as an empty string, which also clears text left
            // in a reused holder.
            holder.agentText.setText( !TextUtils.isEmpty(record.getSentence()) ? record.getSentence() : "" );
            holder.agentLayout.setVisibility(View.VISIBLE);
            holder.clientLayout.setVisibility(View.GONE);
        }
        else
        {
            holder.clientText.setText( !TextUtils.isEmpty(record.getSentence()) ? record.getSentence() : "");
            holder.agentLayout.setVisibility(View.GONE);
            holder.clientLayout.setVisibility(View.VISIBLE);
        }
    }

    @NonNull
    @Override
    public ConversationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row RecyclerView layout
        // params without adding it to the parent here; RecyclerView attaches it itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.call_record_conversation_item, parent, false);
        return new ConversationViewHolder(view);
    }

    @Override
    public int getItemCount()
    {
        // No null check is made here, so the list passed to the constructor must be non-null.
        return records.size();
    }

    /**
     * Declared static, so holders keep no reference to the adapter instance.
     */
    static class ConversationViewHolder extends RecyclerView.ViewHolder {
        TextView agentText;
        TextView clientText;
        LinearLayout agentLayout;
        RelativeLayout clientLayout;

        public ConversationViewHolder(@NonNull View itemView) {
            super(itemView);
            agentText = itemView.findViewById(R.id.agentText);
            clientText = itemView.findViewById(R.id.clientText);
            agentLayout = itemView.findViewById(R.id.agentLayout);
            clientLayout = itemView.findViewById(R.id.clientLayout);
        }
    }
}
