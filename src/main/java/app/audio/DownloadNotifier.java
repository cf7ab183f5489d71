/*
 * Shows a download-progress notification built from a custom RemoteViews layout and keyed by an
 * integer id. showStart must run first for an id: it creates the channel on API 26 and later,
 * posts the notification and stores it in a map. updateProgress and showComplete look up that
 * stored Notification, edit its progress bar and texts in place and re-post it. They do nothing
 * for an id that was never started.
 */
package app.audio;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.widget.RemoteViews;
import com.talvelor.yunxiaohao.R;

import java.util.HashMap;
import java.util.Map;

public class DownloadNotifier {

	private Context				context;
	private NotificationManager	notificationManager;

	/**
	 * Holds what showStart posted, keyed by id, so later calls edit and re-post the same object.
	 * Nothing in this class removes entries.
	 */
	private Map<Integer, Notification> notifications = null;

	public DownloadNotifier(Context context) {
		this.context = context;
		notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		notifications = new HashMap<Integer, Notification>();
	}

	public void showStart(int notificationId, String version) {

		int versionCode = Build.VERSION.SDK_INT;
		// Notification channels exist only from API 26, so the channel setup is skipped on older
		// versions.
		if (versionCode >= Build.VERSION_CODES.O) {
			NotificationChannel notificationChannel = new NotificationChannel("channelId", "VersionUpdate", NotificationManager.IMPORTANCE_DEFAULT); // 重要程度;
			notificationChannel.canBypassDnd();  //能否渗透部分dnd
			notificationChannel.enableLights(true);  // 是否闪亮灯
			notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET); // 锁频的显示的类型
			notificationChannel.setLightColor(Color.RED); // 指示灯颜色
			notificationChannel.canShowBadge();  //应用的推送通知上是否会出现小红点
			notificationChannel.enableVibration(true); //能否震动
			// A null sound makes this channel silent, so each re-posted progress update plays no
			// tone.
			notificationChannel.setSound(null, null);  // 设置提示音
			notificationChannel.getGroup();
			notificationChannel.setBypassDnd(true); //设置可绕过请勿打扰模式
			notificationChannel.setVibrationPattern(new long[]{100, 100, 200});
			notificationChannel.shouldShowLights();
			notificationManager.createNotificationChannel(notificationChannel);
		}
		Intent intent = new Intent("notification_clicked");
		intent.putExtra("type", 1);
		// The broadcast carries type 1, and FLAG_ONE_SHOT lets this PendingIntent be sent only
		// once.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_ONE_SHOT);

		RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.notification_version_item);
		// The info text is a fixed prefix, the version and an in-progress suffix; showComplete
		// later replaces it with a finished suffix.
		contentView.setTextViewText(R.id.tv_info, "云小号" +version +"下载中");
		// The channel passed to the constructor is replaced by setChannelId below, so the
		// notification goes to the channel with id "channelId" created above.
		Notification notification =
				new NotificationCompat.Builder(context, "VersionUpdate")
						.setCustomContentView(contentView)
						.setSmallIcon(R.drawable.icon_small)
						.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_small))// 通知栏的大小图标
						.setChannelId("channelId")
						.setContentIntent(pendingIntent)
						.setPriority(Notification.PRIORITY_DEFAULT)
						.build();
		NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
		notificationManagerCompat.notify(notificationId, notification);
		// Stored only after posting, so the other methods can find it; calling showStart again
		// with the same id replaces the entry.
		notifications.put(Integer.valueOf(notificationId), notification);
	}

	public void updateProgress(int notificationId, int progress) {
		Notification notification = notifications.get(Integer.valueOf(notificationId));
		if (notification != null) {
			// The maximum is fixed at 100, so progress is treated as a percentage. For example, 42
			// fills the bar to 42% and shows "42%"; values outside 0–100 are passed on unchanged.
			notification.contentView.setProgressBar(R.id.pb_progress, 100, progress, false);
			notification.contentView.setTextViewText(R.id.tv_progress, progress+"%");
			// Re-posting under the same id replaces the shown notification instead of adding a new
			// one.
			notificationManager.notify(notificationId, notification);
		}
	}

	public void showComplete(int notificationId, String version) {
		Notification notification = notifications.get(Integer.valueOf(notificationId));
		if (notification != null) {
			// Forces a full bar and "100%" whatever the last progress value was.
			notification.contentView.setProgressBar(R.id.pb_progress, 100, 100, false);
			notification.contentView.setTextViewText(R.id.tv_progress, "100%");
			notification.contentView.setTextViewText(R.id.tv_info, "云小号" +version +"下载完成");
			notificationManager.notify(notificationId,notification);
		}
	}

}
