/*
 * Binds Message items to swipeable rows for the daimajia BaseSwipeAdapter. The row's SwipeLayout
 * is found by the id from getSwipeLayoutResourceId. Each bind loads the avatar with Glide from a
 * decoded file or a default icon, shows the name, last content and formatted time, and sets an
 * unread badge whose rule depends on the message type. A tap on the delete icon is passed to an
 * optional OnMessageClickListener and then closes the row. Open and close events of the
 * SwipeLayout are passed to an optional OnSwipeListener.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.entity.Message;
import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import app.common.BitmapLoader;
import app.common.TimeUtils;
import app.audio.ShapeHelper;

import java.util.List;

/**
 * Swipeable message rows; the layout is inflated in generateView and all data is bound in
 * fillValues.
 */
public class SwipeMessageAdapter extends BaseSwipeAdapter {

  private Context context;
  private List<Message> messages;
  private SwipeMessageAdapter.OnMessageClickListener itemClickListener;
  private SwipeMessageAdapter.OnSwipeListener swipeListener;

  // 向适配器设置数据源
  public SwipeMessageAdapter(List<Message> messages, Context context) {
    this.messages = messages;
    this.context = context;
  }

  @Override
  public int getCount() {
    // A null list gives zero rows.
    return messages != null ? messages.size() : 0;
  }

  @Override
  public Object getItem(int position) {
    return messages.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View generateView(int position, ViewGroup parent) {
    // Only builds the view; no data is bound here.
    return View.inflate(context, R.layout.swipe_msg_item_layout, null);
  }

  @Override
  public int getSwipeLayoutResourceId(int position) {
    // Must match the SwipeLayout id inside swipe_msg_item_layout, since fillValues and the base
    // adapter both look it up by this id.
    return R.id.swipe;
  }

  // 关于适配数据项的显示
  @Override
  public void fillValues(final int position, final View view) {
    LinearLayout content = view.findViewById(R.id.swipe_content);
    final ImageView deleteImg = view.findViewById(R.id.delete);
    final SwipeLayout swipeLayout = view.findViewById(R.id.swipe);
    TextView msgUnread = view.findViewById(R.id.msg_unread);
    CircleImageView userHeader = view.findViewById(R.id.user_header);
    TextView userName = view.findViewById(R.id.user_name);
    TextView lastContent = view.findViewById(R.id.last_content);
    TextView lastTime = view.findViewById(R.id.last_time);

    // PullOut makes the bottom view slide in alongside the content as the row is swiped.
    swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);

    // 条目点击监听
    deleteImg.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (itemClickListener != null) {
          // The listener gets the position bound in this fillValues call and the delete view that
          // was tapped.
          itemClickListener.onMessageClick(position, view);
        }
        // After forwarding the click, the row's swipe layout is closed.
        swipeLayout.close();
      }
    });

    // 数据绑定适配
    Message msg = messages.get(position);
    // If decoding gives null, the default head icon is loaded instead.
    Object bitmap = BitmapLoader.decodeBitmapFile(msg.getTxPath());
    Glide.with(context).load(bitmap != null ? bitmap : R.mipmap.icon_def_head).into(userHeader);
    userName.setText(msg.getName());
    lastContent.setText(msg.getContent());
    lastTime.setText(TimeUtils.formatTime(msg.getTime()));

    // For msgType 0 the badge appears only when isRead is 0, in red. For any other msgType it
    // appears only when type is 2, in the primary text colour. In every other case it is hidden.
    if (msg.getMsgType() == 0) {
      if (msg.getIsRead() == 0) {
        msgUnread.setVisibility(View.VISIBLE);
        // 未读消息背景颜色
        ShapeHelper.setShapeBackground(context, msgUnread, R.color.red_primary, R.drawable.shape_unread_bg);
      } else {
        msgUnread.setVisibility(View.GONE);
      }
    } else {
      if (msg.getType() == 2) {
        msgUnread.setVisibility(View.VISIBLE);
        ShapeHelper.setShapeBackground(context, msgUnread, R.color.colorPrimaryText, R.drawable.shape_unread_bg);
      } else {
        msgUnread.setVisibility(View.GONE);
      }
    }

    // The callbacks forward to the swipe listener: a start of closing reports a close with state 0,
    // an open reports the layout, a close reports an open with null.
    swipeLayout.addSwipeListener(new SimpleSwipeListener() {
      @Override
      public void onStartClose(SwipeLayout sl) {
        super.onStartClose(sl);
        if (swipeListener!=null){
          swipeListener.onSwipeClosed(0);
        }
      }

      @Override
      public void onOpen(SwipeLayout sl) {
        super.onOpen(sl);
        if (swipeListener!=null){
          swipeListener.onSwipeOpened(sl);
        }
      }

      @Override
      public void onClose(SwipeLayout sl) {
        super.onClose(sl);
        if (swipeListener!=null){
          swipeListener.onSwipeOpened(null);
        }
      }
    });
  }

  // 消息点击事件
  public void setItemClickListener(SwipeMessageAdapter.OnMessageClickListener itemClickListener) {
    // A null listener means delete taps only close the row.
    this.itemClickListener = itemClickListener;
  }

  public interface OnMessageClickListener {
    void onMessageClick(int position, View child);
  }

  // swipe事件
  public void setSwipeListener(OnSwipeListener swipeListener) {
    // A null listener means swipe events are ignored.
    this.swipeListener = swipeListener;
  }

  public interface OnSwipeListener {
    void onSwipeOpened(SwipeLayout sl);
    void onSwipeClosed(int state);
  }
}
