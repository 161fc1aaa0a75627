/*
 * Runs the interaction screen: it loads a list of posts into a ListView, plays audio items through
 * a MediaPlayer, and lets the user send text, record voice clips by holding a button, or pick or
 * shoot photos. Recording state lives in recorder, audioPath and the two timestamps. onRecordStart
 * must come before onRecordEnd or onRecordCancel, because those stop and release the recorder.
 * Voice and image uploads go out as multipart POSTs to one endpoint, told apart by their type
 * field: 2 for audio, 1 for images.
 */
package com.ixrorix.zbradio.activity;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.ixrorix.zbradio.R;
import com.ixrorix.zbradio.adapter.BaseListAdapter;
import com.ixrorix.zbradio.bean.InteractBean;
import com.ixrorix.zbradio.bean.UserBean;
import com.ixrorix.zbradio.config.StoragePaths;
import com.ixrorix.zbradio.util.ImageUtils;
import com.ixrorix.zbradio.util.ToastUtils;
import com.ixrorix.zbradio.widget.ButtonStateListener;
import com.ixrorix.zbradio.widget.CommentListener;
import com.ixrorix.zbradio.widget.MyIMLinearLayout;

import java.io.File;
import java.io.IOException;

public class InteractActivity extends Activity implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, CommentListener, ButtonStateListener {

    /**
     * Built in onCreate. The playback callbacks change NO_POSITION and then call
     * notifyDataSetChanged on it.
     */
    BaseListAdapter<InteractBean> adapter;
    private ListView listView;
    UserBean currentUser;
    /**
     * Replaced with a new MediaPlayer on each playAudio call.
     */
    MediaPlayer player;
    /**
     * Set by onTakePicture before the camera starts and read back when request code 1 returns,
     * because the camera writes into this file rather than returning image data.
     */
    private String photoPath = "";
    private Uri photoUri;
    private MediaRecorder recorder = null;
    /**
     * A single file named tmp inside StoragePaths.audioDir, so each recording overwrites the
     * previous one.
     */
    private String audioPath = "";
    MyIMLinearLayout recordView;
    /**
     * Compared with recordEndTime in onRecordEnd. A gap under 1000 ms counts as too short and
     * nothing is uploaded.
     */
    long recordStartTime = 0;
    long recordEndTime = 0;

    public void loadInteractList(){
        // InteractListCallback gets this activity for both of its arguments.
        InteractBean.getInteractList(this,new InteractListCallback(this,this));
    }

    /**
     * Preparation is asynchronous, so this returns before the player is ready. An IOException from
     * setDataSource is only printed and nothing plays. The listeners set here send completion,
     * error and info events back to this activity.
     */
    void playAudio(String path){
        try {
            player = new MediaPlayer();
            player.setDataSource(path);
            player.setOnCompletionListener(this);
            player.setOnErrorListener(this);
            player.setOnInfoListener(this);

            player.prepareAsync();
            player.setOnPreparedListener(new InteractPreparedListener(this));
        }
        catch (IOException e){
            e.printStackTrace();
        }
    }

    @Override
    public void onRecordStart(Button button) {
        // The label changes only while the button is held; onRecordEnd and onRecordCancel restore
        // it.
        button.setText("松开 结束");
        // The stamp is taken before startRecording, so the measured length includes the recorder
        // setup time.
        recordStartTime = System.currentTimeMillis();
        startRecording();
    }

    /**
     * MediaRecorder requires this order: audio source, then output format, then output file and
     * encoder, then prepare. audioPath is still "" when external storage was not mounted in
     * onCreate. A failed prepare releases the recorder and leaves it null: nothing is recorded.
     */
    private void prepareRecorder(){
        recorder = new MediaRecorder();
        // 设置音频录入源
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        // 设置录制音频的输出格式
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        // 设置输出文件
        recorder.setOutputFile(audioPath);
        // 设置音频录制的编码格式
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);
        try {
            recorder.prepare();

        } catch (IOException e) {
            e.printStackTrace();
            // Releasing and nulling here makes startRecording see null and skip start.
            recorder.release();
            recorder = null;
        }
    }

    private void startRecording(){
        prepareRecorder();
        if (recorder != null) {
            recorder.start();
        }
    }

    private void stopRecording(){
        // Returns at once when no recorder exists, so stopping after a failed prepare, or stopping
        // twice, does nothing.
        if (recorder == null) {
            return;
        }
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // stopped before any audio was taken
            e.printStackTrace();
        }
        // Release and clear run on every path, including a failed stop, so the next recording
        // always builds a new recorder.
        recorder.release();
        recorder = null;
    }
    @Override
    public void onSubmit(String content) {
        InteractBean.uploadText(this,new InteractSendCallback(this,this),content);
    }

    @Override
    public void onRecordEnd(Button button) {
        button.setText("按下 录音");
        recordEndTime = System.currentTimeMillis();
        // The recorder stops before the length check, so a clip that is too short is still written
        // to audioPath but is never sent.
        stopRecording();
        // Example: a press at 10000 ms and a release at 10800 ms gives 800, which is under 1000,
        // so only the toast shows. A release at 11200 ms gives 1200 and uploads.
        if((recordEndTime - recordStartTime) < 1000){
            Toast toast = Toast.makeText(this,"录音时间太短",Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER,0,0);
            toast.show();
        }

        else {
            Toast toast = Toast.makeText(this, "录音完成，正在上传", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            uploadRecording();
        }
    }

    @Override
    public void onRecordCancel(Button button) {
        // Cancel restores the label and shows a toast but never calls uploadRecording.
        button.setText("按下 录音");
        stopRecording();
        Toast toast = Toast.makeText(this, "录音已取消", Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public void uploadRecording(){
        RequestParams params = new RequestParams();
        // The user id comes from a new UserBean.getUserInfo call, not from currentUser.
        params.addBodyParameter("cid",UserBean.getUserInfo(this).id);
        params.addBodyParameter("type","2");
        params.addBodyParameter("file",new File(audioPath));
        // ".amr" matches the AMR_NB output format set in prepareRecorder.
        params.addBodyParameter("extension",".amr");

        new HttpUtils().send(HttpRequest.HttpMethod.POST, "http://upload.example:8080/fm926_new/playonline/search_insertDatum",params,new InteractUploadCallback(this));
    }


    @Override
    public void onSelectPicture() {
        // Request code 0 marks a gallery pick in onActivityResult.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.putExtra("return_data", true);
        startActivityForResult(intent, 0); // 打开相册
    }

    @Override
    public void onTakePicture() {
        File baseDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // getExternalFilesDir returns null when shared storage is unavailable. In that case only
        // the toast shows and nothing is launched.
        if (baseDir == null) {
            ToastUtils.showToast(this, "存储不足");
        } else {
            // A millisecond timestamp name gives each capture its own file.
            String fileName = String.valueOf(System.currentTimeMillis()) + ".png"; // 根据时间生成文件名
            File photoFile = new File(baseDir, fileName); // 在指定路径生成文件
            photoPath = photoFile.getAbsolutePath(); // 获取文件路径
            photoUri = Uri.fromFile(photoFile);
            // 调用系统相机
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra("return_data", true);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);// 告诉相机拍摄完毕输出图片到指定的Uri
            // Checking for a handling activity first avoids the ActivityNotFoundException that
            // startActivityForResult throws when no camera app exists.
            if (intent.resolveActivity(this.getPackageManager()) == null) {
                ToastUtils.showToast(this, "检测不到相机");
            } else {
                startActivityForResult(intent, 1);
            }
        }
    }

    /**
     * Uses the same endpoint as uploadRecording, but with type 1 and no extension field.
     */
    public void uploadImageFile(String path){
        RequestParams param = new RequestParams();
        param.addBodyParameter("cid",UserBean.getUserInfo(this).id);
        param.addBodyParameter("type","1");
        param.addBodyParameter("file",new File(path));
        new HttpUtils().send(HttpRequest.HttpMethod.POST, "http://upload.example:8080/fm926_new/playonline/search_insertDatum",param,new InteractImageUploadCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0) {
            if (resultCode == Activity.RESULT_OK) {
                // A gallery result carries the picked image as a Uri. A null Uri skips the upload.
                Uri uri = data.getData();
                if (uri != null) {
                    String path = ImageUtils.getImagePath(this, uri);
                    uploadImageFile(path);
                }
            }
        } else if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                // A camera result is read from photoPath, not from data.
                uploadImageFile(photoPath);
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.interact_layout);
        currentUser = UserBean.getUserInfo(this);
        // audioPath stays empty unless external storage is mounted. mkdir creates only the last
        // directory level.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File audioFileSDDir = new File(StoragePaths.audioDir);
            if (!audioFileSDDir.exists()) {
                audioFileSDDir.mkdir();
            }
            audioPath = StoragePaths.audioDir + File.separator + "tmp";
        }
        listView = (ListView) findViewById(R.id.listView);
        recordView = (MyIMLinearLayout)findViewById(R.id.record_layout);
        // This activity is registered through both setters, so the record layout's callbacks all
        // come back here.
        recordView.setListener(this);
        recordView.setRecordListener(this);
        adapter = new InteractListAdapter(this,this);
        listView.setAdapter(adapter);
        loadInteractList();

    }

    @Override
    public void onCompletion(MediaPlayer mp){
        // NO_POSITION is static, so this reset applies to every BaseListAdapter. Completion and
        // error both write -1 and then redraw.
        BaseListAdapter.NO_POSITION = -1;
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onError(MediaPlayer mp,int what,int extra){
        Toast.makeText(this,"播放错误！",Toast.LENGTH_SHORT).show();
        BaseListAdapter.NO_POSITION = -1;
        adapter.notifyDataSetChanged();
        // Returning true marks the error as handled, so MediaPlayer does not go on to call
        // onCompletion.
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mp,int what,int extra){
        // Every info code is consumed by returning true; no code has a case of its own.
        switch (what) {
            default:
                return true;
        }
    }

}
