/*
 * Runs the greeting-selection screen: three fixed rows (system, custom text and recorded audio)
 * and a list, where the user picks which greeting the assistant uses. Setup finds the views, binds
 * the adapter and listeners, then asks the dispatcher for the prologue list. The list reply fills
 * sysBean, cusBean and recBean and refreshes the row texts. It then either marks the system row
 * directly or asks for the user's aide config, whose reply marks the active row. Choosing a
 * greeting sends updateWelcome, and that reply reloads the list, so the highlight follows the
 * server. Editing and recording happen in other screens started for a result.
 */
package com.talvelor.yunxiaohao.activity.main.jx;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvelor.yunxiaohao.R;
import com.talvelor.yunxiaohao.base.BaseView;
import com.talvelor.yunxiaohao.bean.BaseEntity;
import com.talvelor.yunxiaohao.bean.DzkcBean;
import com.talvelor.yunxiaohao.bean.ProloguelistBean;
import com.talvelor.yunxiaohao.bean.UserAideConfigBean;

import app.adapter.DzkcListAdapter;
import app.audio.AppUtils;
import app.audio.MusicPlayer;
import app.audio.OnPlayCompleteListener;
import app.messages.CallRecordFragment;
import app.prologue.PrologueContract;
import app.prologue.PrologueView;

import statusbar.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public class DzkcActivity extends BaseView<PrologueView, PrologueContract> {

    private RelativeLayout backLayout;
    private ImageView customAddButton;
    private TextView sysTitleText;
    private TextView sysSubtitleText;
    private TextView cusTitleText;
    private TextView cusSubtitleText;
    private TextView recTitleText;
    private TextView recSubtitleText;
    private ImageView sysPlayButton;
    private ImageView cusPlayButton;
    private ImageView recPlayButton;
    /**
     * Preview toggle for the recording, shown only while recBean exists. It is separate from
     * recPlayButton, which makes the recording the active greeting instead of playing it.
     */
    ImageView recPlayerButton;
    private TextView recordText;
    /**
     * Backing list given to the adapter. onDetailClicked and onCheckClicked index into it with the
     * adapter's position, so it must match what the adapter shows.
     */
    private List<DzkcBean> welcomeList;
    private ListView listView;
    private DzkcListAdapter adapter;
    /**
     * Null until a successful list reply carries a non-null sys array. If that array has several
     * entries, the last one wins, because each pass of the loop replaces this field.
     */
    private DzkcBean sysBean;
    /**
     * Type 2 greeting from the server. It can also be a bean created in onActivityResult that
     * holds only the edited text and type 2, with no welcomeid or name.
     */
    private DzkcBean cusBean;
    /**
     * Type 3 recorded greeting. It is left package-visible so AudioToggleListener can read its
     * audio URL.
     */
    DzkcBean recBean;

    /**
     * Must run after initView, because it binds to listView, and before initListener, which
     * registers on the adapter. It calls updateWelcomeTexts while all three beans are still null,
     * so the rows start with the built-in default texts.
     */
    private void initAdapter() {
        welcomeList = new ArrayList<>();
        adapter = new DzkcListAdapter(welcomeList, this);
        listView.setAdapter(adapter);
        updateWelcomeTexts();
    }

    /**
     * Returns every row to the idle icon so that onUserAideConfig can then mark only one row as
     * active.
     */
    private void resetPlayButtons() {
        sysPlayButton.setImageResource(R.drawable.zbofang_icon);
        cusPlayButton.setImageResource(R.drawable.zbofang_icon);
        recPlayButton.setImageResource(R.drawable.zbofang_icon);
    }

    /**
     * Each row shows the server's name and subject when its bean exists, or else fixed default
     * text. The recording row also switches its action label between record and re-record. It
     * shows the preview button only when a recording exists.
     */
    private void updateWelcomeTexts() {
        if (sysBean != null) {
            sysTitleText.setText(sysBean.getName());
            sysSubtitleText.setText(sysBean.getWelcomesubject());
        } else {
            sysTitleText.setText("系统默认开场术语");
            sysSubtitleText.setText("您好我是机主的助理请问您是哪位？");
        }

        if (cusBean != null) {
            cusTitleText.setText(cusBean.getName());
            cusSubtitleText.setText(cusBean.getWelcomesubject());
        } else {
            cusTitleText.setText("自定义开场术语");
            cusSubtitleText.setText("请输入助理说的话？");
        }

        if (recBean != null) {
            recTitleText.setText(recBean.getName());
            recSubtitleText.setText(recBean.getWelcomesubject());
            recordText.setText("重录");
            recPlayerButton.setVisibility(View.VISIBLE);
        } else {
            recTitleText.setText("录音开场术语");
            recSubtitleText.setText("未录制");
            recordText.setText("录制");
            recPlayerButton.setVisibility(View.GONE);
        }
    }

    /**
     * Request code 112 is used for the recording screen and 102 for the custom-text editor;
     * onActivityResult tells the two apart by this code.
     */
    private void initListener() {
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        adapter.setListener(new DzkcListAdapter.OnDzkcActionListener() {
            @Override
            public void onDetailClicked(int position) {
                Intent intent = new Intent(DzkcActivity.this, LzActivity.class);
                intent.putExtra("position", position);
                intent.putExtra("welcomeid", welcomeList.get(position).getWelcomeid());
                // Code 112 is shared with the recording row, so returning from here also reloads
                // the whole list.
                DzkcActivity.this.startActivityForResult(intent, 112);
            }

            @Override
            public void onCheckClicked(int position) {
                DzkcBean dzkcBean = welcomeList.get(position);
                // Makes this list entry the greeting. The server's reply arrives in
                // onUpdateResult.
                p.getDispatcher().updateWelcome("", "", dzkcBean.getWelcomeid(), dzkcBean.getType(), dzkcBean.getWelcomesubject(), dzkcBean.getAudiourl(),dzkcBean.getDuration());
            }

            @Override
            public void onRemoveClicked(int position) {
                // Despite the callback name, this opens the custom-text editor with the position.
                // Its result is handled like any other 102 reply, by overwriting cusBean's text.
                Intent intent = new Intent(DzkcActivity.this, ZdyEditActivity.class);
                intent.putExtra("position", position);
                DzkcActivity.this.startActivityForResult(intent, 102);
            }
        });
        customAddButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DzkcActivity.this, ZdyEditActivity.class);
                DzkcActivity.this.startActivityForResult(intent, 102);
            }
        });
        sysPlayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // sysBean stays null until the first list reply with a non-null sys list arrives,
                // so a tap before that does nothing.
                if (sysBean == null) {
                    return;
                }
                p.getDispatcher().updateWelcome( "", "", sysBean.getWelcomeid(), sysBean.getType(), sysBean.getWelcomesubject(), sysBean.getAudiourl(),sysBean.getDuration());
            }
        });
        cusPlayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no custom greeting yet, a tap opens the editor instead of selecting the
                // row.
                if (cusBean == null) {
                    Intent intent = new Intent(DzkcActivity.this, ZdyEditActivity.class);
                    DzkcActivity.this.startActivityForResult(intent, 102);
                } else {
                    p.getDispatcher().updateWelcome("", "", cusBean.getWelcomeid(), cusBean.getType(), cusBean.getWelcomesubject(), cusBean.getAudiourl(),cusBean.getDuration());
                }

            }
        });
        recPlayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no recording yet, a tap opens the recording screen with no welcomeid
                // instead of selecting the row.
                if (recBean == null) {
                    Intent intent = new Intent(DzkcActivity.this, LzActivity.class);
                    DzkcActivity.this.startActivityForResult(intent, 112);
                } else {
                    p.getDispatcher().updateWelcome("", "", recBean.getWelcomeid(), recBean.getType(), recBean.getWelcomesubject(), recBean.getAudiourl(),recBean.getDuration());
                }


            }
        });
        recPlayerButton.setOnClickListener(new AudioToggleListener(this));
        recordText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DzkcActivity.this, LzActivity.class);
                // welcomeid is attached only when a recording exists, so a first recording starts
                // without one.
                if (recBean != null) {
                    intent.putExtra("welcomeid", recBean.getWelcomeid());
                }
                DzkcActivity.this.startActivityForResult(intent, 112);
            }
        });
    }

    /**
     * Every lookup here must finish before initAdapter and initListener, which dereference these
     * fields.
     */
    private void initView() {
        backLayout = findViewById(R.id.back_layout);
        customAddButton = findViewById(R.id.iv_add_dzkc);
        sysTitleText = findViewById(R.id.tv_sys_dzkc);
        sysSubtitleText = findViewById(R.id.tv_xt_dzkc);
        cusTitleText = findViewById(R.id.tv_zdy_dzkc);
        cusSubtitleText = findViewById(R.id.tv_zdy_text);
        recTitleText = findViewById(R.id.tv_luyin_dzkc);
        recSubtitleText = findViewById(R.id.tv_luyin_text);
        sysPlayButton = findViewById(R.id.iv_sys_play);
        cusPlayButton = findViewById(R.id.iv_zdy_play);
        recPlayButton = findViewById(R.id.iv_luyin_play);
        recPlayerButton = findViewById(R.id.iv_zxbf);
        recordText = findViewById(R.id.tv_cz_luyin);
        listView = findViewById(R.id.listview_dzkc);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @android.support.annotation.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, so a cancelled editor or recording screen changes nothing.
        if (resultCode == -1) {
            if (requestCode == 102) {
                if (data != null) {
                    // The edited text is shown on the row at once but is not sent from here. It
                    // becomes active only when the user taps the custom row, which sends
                    // updateWelcome with this bean.
                    String kcbStr = data.getStringExtra("kcbStr");
                    if (cusBean == null) {
                        cusBean = new DzkcBean();
                    }
                    cusBean.setWelcomesubject(kcbStr);
                    cusBean.setType("2");
                    cusSubtitleText.setText(cusBean.getWelcomesubject());
                }
            } else if (requestCode == 112) {
                if (data != null) {
                    // After recording, the list is fetched again so that recBean picks up the
                    // server's copy of the new recording.
                    p.getDispatcher().requestPrologueList("", "");
                }

            }
        }
    }

    @Override
    protected void onPause() {
        // Stops both the list's playback and the recording preview, so no audio keeps playing once
        // the screen is paused.
        if (adapter != null) {
            adapter.stopPlayback();
        }
        MusicPlayer.stop();
        super.onPause();
    }

    @Override
    protected void setUpViewAndData(@android.support.annotation.Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_dzkc);
        // From API 23 on, only the top padding is replaced with the cutout height; the left, right
        // and bottom padding are kept.
        if (Build.VERSION.SDK_INT >= 23) {
            RelativeLayout layout = findViewById(R.id.container);
            //设置padding 上下左右
            layout.setPadding(layout.getPaddingLeft(), heightForDisplayCutout(), layout.getPaddingRight(), layout.getPaddingBottom());
        }
        StatusBarUtils.setStatusBarMode(false, this);
        // Order matters: views first, then the adapter (it needs listView), then the listeners
        // (they need the adapter), then the first list request.
        initView();
        initAdapter();
        initListener();
        init();
    }

    private void init() {
        p.getDispatcher().requestPrologueList("", "");
    }

    @Override
    public PrologueView getPresenter() {
        return new PrologueView();
    }

    @Override
    public PrologueContract getContract() {
        return new PrologueContract() {

            @Override
            public void onUserAideConfig(BaseEntity baseEntity, boolean b) {
                // A TO_SIGN_OUT code logs the user out and skips the rest of the callback. The
                // same check starts every callback here.
                if (baseEntity.getCode().equals("TO_SIGN_OUT")) {
                    AppUtils.logout(DzkcActivity.this);
                    return;
                }
                // Icons are cleared first, so after this reply only one row shows the active icon.
                resetPlayButtons();
                if (b) {
                    UserAideConfigBean userAideConfig = (UserAideConfigBean) baseEntity;
                    // Shares the fetched config with CallRecordFragment through a static setter.
                    CallRecordFragment.setAideConfig(userAideConfig);
                    // welcometype "2" marks the custom row, and any value other than "1" or "2"
                    // marks the recording row; for example, "3" marks the recording row. An empty
                    // type or a failed reply falls back to the system row.
                    if (!TextUtils.isEmpty(userAideConfig.getData().getWelcometype())) {
                        String welcometype = userAideConfig.getData().getWelcometype();
                        // Type "1" is the system greeting. The stored custom and recorded
                        // greetings stay on their rows, so either can be chosen again.
                        if (welcometype.equals("1")) {
                            sysPlayButton.setImageResource(R.drawable.zhantingsucai);

                        } else if (welcometype.equals("2")) {
                            cusPlayButton.setImageResource(R.drawable.zhantingsucai);
                        } else {
                            recPlayButton.setImageResource(R.drawable.zhantingsucai);
                        }
                    } else {
                        sysPlayButton.setImageResource(R.drawable.zhantingsucai);
                    }
                } else {
                    sysPlayButton.setImageResource(R.drawable.zhantingsucai);
                }
            }

            @Override
            public void onUpdateResult(BaseEntity baseEntity, boolean b) {
                if (baseEntity.getCode().equals("TO_SIGN_OUT")) {
                    AppUtils.logout(DzkcActivity.this);
                    return;
                }
                // The server message is shown for success and failure alike. The list is then
                // reloaded, so the icons reflect the new choice.
                AppUtils.showDialog(DzkcActivity.this,"",baseEntity.getMessage());
                p.getDispatcher().requestPrologueList("", "");
            }

            @Override
            public void onPrologueList(BaseEntity baseEntity, boolean b) {
                if (baseEntity.getCode().equals("TO_SIGN_OUT")) {
                    AppUtils.logout(DzkcActivity.this);
                    return;
                }
                if (b) {
                    ProloguelistBean dzkcbean = (ProloguelistBean) baseEntity;
                    if (dzkcbean.getData().getSys() != null) {
                        for (ProloguelistBean.DataBean.SysBean sysBeanlist : dzkcbean.getData().getSys()) {
                            sysBean = new DzkcBean();
                            sysBean.setType("1");
                            sysBean.setName(sysBeanlist.getWelcomename());
                            sysBean.setWelcomesubject(sysBeanlist.getWelcomesubject());
                            sysBean.setWelcomeid(sysBeanlist.getWelcomeid());
                        }
                    }

                    // An empty or missing cus list clears both the custom and the recorded bean,
                    // so those rows go back to their default text. Otherwise each type 2 entry
                    // replaces cusBean and each type 3 entry replaces recBean; other types are
                    // ignored.
                    if (dzkcbean.getData().getCus() == null || dzkcbean.getData().getCus().size() == 0) {
                        cusBean = null;
                        recBean = null;
                    } else {
                        for (ProloguelistBean.DataBean.CusBean cusBeanlist : dzkcbean.getData().getCus()) {
                            if (cusBeanlist.getType() == 2) {
                                cusBean = new DzkcBean();
                                cusBean.setType(String.valueOf(cusBeanlist.getType()));
                                cusBean.setName(cusBeanlist.getWelcomename());
                                cusBean.setWelcomesubject(cusBeanlist.getWelcomesubject());
                                cusBean.setWelcomeid(cusBeanlist.getWelcomeid());
                                cusBean.setAudiourl(cusBeanlist.getAudiourl());
                                // Duration is kept as a String; for example, a duration of 12
                                // becomes "12".
                                cusBean.setDuration(String.valueOf(cusBeanlist.getDuration()));
                                cusBean.setStatus(cusBeanlist.getStatus());
                            } else if (cusBeanlist.getType() == 3) {
                                recBean = new DzkcBean();
                                recBean.setType(String.valueOf(cusBeanlist.getType()));
                                recBean.setName(cusBeanlist.getWelcomename());
                                recBean.setWelcomesubject(cusBeanlist.getWelcomesubject());
                                recBean.setWelcomeid(cusBeanlist.getWelcomeid());
                                recBean.setAudiourl(cusBeanlist.getAudiourl());
                                recBean.setDuration(String.valueOf(cusBeanlist.getDuration()));
                                recBean.setStatus(cusBeanlist.getStatus());
                            }
                        }
                    }

                    updateWelcomeTexts();
                    // With neither a custom nor a recorded greeting, the system row is marked
                    // directly without asking for the config. Otherwise the config reply decides
                    // which row is active.
                    if (cusBean == null && recBean == null) {
                        sysPlayButton.setImageResource(R.drawable.zhantingsucai);
                    }else{
                        p.getDispatcher().requestUserAideConfig( "","");
                    }
                }else{
                    AppUtils.showDialog(DzkcActivity.this,"",baseEntity.getMessage());
                }
            }
        };
    }

    /**
     * Plays and stops the recording preview. The first tap plays recBean's audio and shows the
     * stop icon, and the next tap stops it. The playing flag is the only record of state, and
     * AudioStopCallback clears it when playback ends so the next tap plays again. Taps do nothing
     * while recBean is null.
     */
    class AudioToggleListener implements View.OnClickListener {

        /**
         * Kept so that AudioStopCallback can reach recPlayerButton when playback finishes.
         */
        final DzkcActivity activity;
        boolean playing;

        AudioToggleListener(DzkcActivity activity) {
            this.activity = activity;
            this.playing = false;
        }

        @Override
        public void onClick(View view) {
            if (DzkcActivity.this.recBean != null) {
                if (!this.playing) {
                    this.playing = true;
                    MusicPlayer.play(DzkcActivity.this, DzkcActivity.this.recBean.getAudiourl(), new DzkcActivity.AudioToggleListener.AudioStopCallback(this));
                    DzkcActivity.this.recPlayerButton.setImageResource(R.drawable.zxzt_0);
                } else {
                    this.playing = false;
                    MusicPlayer.stop();
                    DzkcActivity.this.recPlayerButton.setImageResource(R.drawable.yfbf_0);
                }
            }
        }

        /**
         * Passed to MusicPlayer.play and runs when the audio finishes. It returns the toggle to
         * its idle state without a tap.
         */
        class AudioStopCallback implements OnPlayCompleteListener {

            final AudioToggleListener toggleListener;

            AudioStopCallback(AudioToggleListener listener) {
                this.toggleListener = listener;
            }

            @Override
            public void onPlayComplete() {
                // Clearing the flag here makes the next tap start playback again rather than call
                // stop on finished audio.
                this.toggleListener.playing = false;
                AudioToggleListener.this.activity.recPlayerButton.setImageResource(R.drawable.yfbf_0);
            }
        }
    }
}
