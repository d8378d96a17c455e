/*
 * Exercises standalone screens and popups under Robolectric: the share board and which platform
 * each of its buttons shares to, the full-screen image viewer, the video picker, and the
 * single-field editor's validation and result. Videos stands in for the media provider. It serves
 * a static MatrixCursor that the test can add rows to in the middle of a flow, so the picker's
 * grid is seen to reload after a recording. Each test starts its own activity from TestSupport and
 * reads results through Robolectric shadows.
 */
package com.dorsabex.nbstreet.common;

import static com.dorsabex.nbstreet.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.TextView;

import com.dorsabex.nbstreet.R;
import com.dorsabex.nbstreet.ui.common.CommonSingleEditActivity;
import com.dorsabex.nbstreet.ui.common.choseVideo.ImageGridActivity;
import com.dorsabex.nbstreet.ui.index.LeaderActivity;
import com.dorsabex.nbstreet.ui.leftmenu.PlayVideoActivity;
import com.dorsabex.umeng.lib.CustomShareBoard;
import com.dorsabex.umeng.lib.UmengShareContent;
import com.dorsabex.umeng.lib.UmengShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScreensJobTest {

    @Test
    public void shareBoardSharesToEachPlatform() {
        LeaderActivity a = start(LeaderActivity.class);
        // The platform reads 0 until a platform button is pressed, as the asserts below show.
        UmengShareContent content = new UmengShareContent("Java开发", "http://app.share-host.example/share.html", null, "示例科技招聘");
        CustomShareBoard board = UmengUtils.showSharePopup(a, content);
        assertTrue(board.isShowing());
        // Tapping the background closes the board without choosing a platform, so the platform
        // stays 0.
        board.getContentView().findViewById(R.id.board_background).performClick();
        assertFalse(board.isShowing());
        assertEquals(0, content.getPlamform());
        board = UmengUtils.showSharePopup(a, content);
        // The SMS button records platform 6 on the content and closes the board.
        board.getContentView().findViewById(R.id.sms_lay).performClick();
        assertEquals(6, content.getPlamform());
        assertFalse(board.isShowing());

        List<SHARE_MEDIA> shared = new ArrayList<>();
        // Each board gets its own listener and one button click; together the six boards must
        // report success in button order.
        for (int id : new int[]{R.id.wechat_lay, R.id.wechat_circle_lay, R.id.qq_lay, R.id.qzone_lay, R.id.sina_lay, R.id.sms_lay}) {
            new CustomShareBoard(a, new UmengShareListener() {
                public void onStart() {
                }
                public void onCancle(SHARE_MEDIA m) {
                }
                public void onSuccess(SHARE_MEDIA m) {
                    shared.add(m);
                }
                public void onFaild(SHARE_MEDIA m) {
                }
            }, content).getContentView().findViewById(id).performClick();
        }
        // Idled so that any success callbacks posted to the main looper arrive before the
        // comparison.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE,
                SHARE_MEDIA.SINA, SHARE_MEDIA.SMS), shared);
    }

    @Test
    public void imageViewerOpensFullScreenAndCloses() {
        LeaderActivity a = start(LeaderActivity.class);
        // Opens the viewer on the second of two images (index 1). The popup is held in a static
        // field of ShowImgUtil, which is how the test reaches it.
        ShowImgUtil.createImgListPopupWindow(a, 1, Arrays.asList("http://app.service.example/a.png", "http://app.service.example/b.png"));
        assertTrue(ShowImgUtil.popupWindow.isShowing());
        // While the viewer shows, the host window carries FLAG_FULLSCREEN.
        assertTrue((a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        ShowImgUtil.popupWindow.getContentView().findViewById(R.id.id_close_btn).performClick();
        // Closing sets the static popup field back to null and clears the fullscreen flag.
        assertNull(ShowImgUtil.popupWindow);
        assertEquals(0, a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /** The phone's video list (MediaStore), one row per recorded video. */
    public static class Videos extends QueryOnlyProvider {
        /**
         * Static so that tests can add rows after the provider is registered; query reads whatever
         * rows exist when it is called.
         */
        static final MatrixCursor rows = new MatrixCursor(new String[]{"_id", "title", "_data", "duration", "size"});

        /**
         * Projection, selection and sort order are ignored and every row is returned. A fresh
         * cursor is built per call, so a caller that moves or closes it leaves the shared rows
         * untouched.
         */
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(rows.getColumnNames());
            // Starting at -1 makes the first moveToNext land on row 0. The shared cursor is left
            // past its last row, which is why each call resets it.
            for (rows.moveToPosition(-1); rows.moveToNext(); ) {
                c.addRow(new Object[]{rows.getInt(0), rows.getString(1), rows.getString(2), rows.getInt(3), rows.getInt(4)});
            }
            return c;
        }
    }

    @Test
    public void videoIsPickedOrRecordedForTheResume() {
        // Registered under the media authority so that the picker's query reaches Videos.
        Robolectric.setupContentProvider(Videos.class, "media");
        Videos.rows.addRow(new Object[]{1, "面试", "/sdcard/DCIM/a.mp4", 65000, 1024});
        ImageGridActivity a = start(ImageGridActivity.class);
        GridView grid = a.findViewById(R.id.id_video_grid);
        // One stored video gives two cells: position 0 is the extra cell used for recording below,
        // and position 1 is the video.
        assertEquals(2, grid.getAdapter().getCount());
        grid.performItemClick(null, 1, 1);
        Intent play = next(PlayVideoActivity.class);
        assertEquals("/sdcard/DCIM/a.mp4", play.getStringExtra("path"));
        // Coming back from the player makes the picker finish with REQUEST_CODE_SELECT_VIDEO as
        // its result code, not RESULT_OK, carrying the chosen path.
        shadowOf(a).receiveResult(play, ImageGridActivity.REQUEST_CODE_WATCH_VIDEO, null);
        assertEquals(ImageGridActivity.REQUEST_CODE_SELECT_VIDEO, shadowOf(a).getResultCode());
        assertEquals("/sdcard/DCIM/a.mp4", shadowOf(a).getResultIntent().getStringExtra("path"));

        a = start(ImageGridActivity.class);
        grid = a.findViewById(R.id.id_video_grid);
        // Clicking the recording cell leaves the picker open while it waits for the recorder's
        // result.
        grid.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(a.isFinishing());
        // The new video is added to the provider before the recorder's RESULT_OK arrives, so the
        // reload that follows shows three cells.
        Videos.rows.addRow(new Object[]{2, "自我介绍", "/sdcard/qupai/b.mp4", 30000, 2048});
        shadowOf(a).callOnActivityResult(ImageGridActivity.REQUEST_CODE_QUPAI_VIDEO, Activity.RESULT_OK, null);
        assertEquals(3, grid.getAdapter().getCount());

        // A recreated picker must still show three cells.
        a = Robolectric.buildActivity(ImageGridActivity.class).setup().recreate().get();
        assertEquals(3, ((GridView) a.findViewById(R.id.id_video_grid)).getAdapter().getCount());
    }

    @Test
    public void singleFieldEditorReturnsTheChangedValue() {
        // The type extra tells the editor which field it edits; the title and current value arrive
        // as strings.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), CommonSingleEditActivity.class)
                .putExtra("type", CommonSingleEditActivity.InputType.nickname).putExtra("title", "昵称").putExtra("value", "小明");
        CommonSingleEditActivity a = start(CommonSingleEditActivity.class, i);
        TextView field = a.findViewById(R.id.id_nicknameEt);
        // The confirm button starts out disabled while the field holds the passed-in value.
        assertFalse(a.findViewById(R.id.id_rightLay).isEnabled());
        // Whitespace-only input counts as empty and must raise the empty-nickname snackbar instead
        // of returning a result.
        field.setText("  ");
        a.findViewById(R.id.id_rightLay).performClick();
        awaitSnack(a, "昵称不能为空");
        field.setText("小红");
        // Lets the text-change handling run before the click.
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.id_rightLay).performClick();
        // The result uses the editor's own RESULT code and sends back the new value and the same
        // InputType, so the caller can tell which field changed.
        assertEquals(CommonSingleEditActivity.RESULT, shadowOf(a).getResultCode());
        assertEquals("小红", shadowOf(a).getResultIntent().getStringExtra("result"));
        assertEquals(CommonSingleEditActivity.InputType.nickname, shadowOf(a).getResultIntent().getSerializableExtra("type"));
    }
}
