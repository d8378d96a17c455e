/*
 * Robolectric tests for a company's side of jobs, each run as a newly registered company whose id
 * is kept in a field. They post a job through the pickers, keep a picker working across
 * recreation, take a job down and edit it, open a delivered resume and collect it, invite a
 * student and chat once they are friends, and report a missing resume or an empty job list. The
 * firstJob helper reads the company's first job back from the server to check what the screens
 * saved.
 */
package com.dorsabex.nbstreet.ui.leftmenu;

import static com.dorsabex.nbstreet.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dorsabex.nbstreet.R;
import com.dorsabex.nbstreet.TestSupport;
import com.dorsabex.nbstreet.model.ui.ChatFriendModel;
import com.dorsabex.nbstreet.ui.message.ChatActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** A company posts and edits jobs, manages them, and sees the resumes it received and collected. */
@RunWith(RobolectricTestRunner.class)
public class CompanyJobsTest {

    /**
     * Id of the company registered before each test, used for the server-side setup and the job
     * lookups.
     */
    String company;

    /**
     * Each test gets its own freshly registered and signed-in company, so its job list holds only
     * what that test created.
     */
    @Before
    public void signIn() {
        String phone = newPhone();
        company = company(phone, "星河科技");
        TestSupport.signIn(phone);
    }

    /**
     * Returns element 0 of datas from the company's job list; the tests that use it create only
     * one job.
     */
    private JsonObject firstJob() {
        return json("getCompanyAddJobsList", "companyId", company)
                .getAsJsonObject().getAsJsonArray("datas").get(0).getAsJsonObject();
    }

    @Test
    public void companyPostsAJob() {
        SendCareerActivity a = start(SendCareerActivity.class);
        click(a, R.id.id_rightLay);
        // Saving with nothing filled in is refused with the job-name hint as the message.
        awaitSnack(a, a.getString(R.string.leftmenu_sendcareer_jobnamehint));
        click(a, R.id.id_career_name_lin);
        pick(a, "JoytypeSelect", 0, 2);
        click(a, R.id.id_career_treatment_lin);
        item(2);
        click(a, R.id.id_career_character_lin);
        item(0);
        click(a, R.id.id_career_experience_lin);
        item(1);
        click(a, R.id.id_career_education_lin);
        item(1);
        click(a, R.id.id_career_addr_lin);
        pick(a, "CitySelect", 1, 1);
        click(a, R.id.id_career_require_lin);
        Left.write(a, "熟悉Android");
        click(a, R.id.id_rightLay);
        // The saved name and city checked below come from the pickers chosen above.
        awaitSnack(a, "职位发布成功");
        await(a::isFinishing);
        JsonObject job = firstJob();
        assertEquals("Android开发", job.get("jobName").getAsString());
        assertEquals("杭州", job.get("jobAddr").getAsString());
    }

    @Test
    public void aPickerOpenWhenTheScreenIsRecreatedStillPicks() {
        resetStaticUiState();
        ActivityController<SendCareerActivity> screen = Robolectric.buildActivity(SendCareerActivity.class).setup();
        click(screen.get(), R.id.id_career_name_lin);
        // The picker is opened before the activity is recreated, and the pick must still land in
        // the new instance's name field.
        SendCareerActivity a = screen.recreate().get();
        pick(a, "JoytypeSelect", 0, 2);
        assertEquals("Android开发", text(a, R.id.id_career_name_tv));
    }

    @Test
    public void companyTakesDownAJobAndEditsIt() {
        String jobId = job(company, "Java开发");
        ComCareerActivity a = start(ComCareerActivity.class);
        View job = row(rows(a.mRecyclerview, 1), 0);
        assertEquals("Java开发", text(job, R.id.id_jobname_tv));
        // An enabled job offers 下架; after the take-down the label flips to 上架 and the server
        // reports jobEnable false.
        assertEquals("下架", text(job, R.id.id_isenable_tv));
        job.findViewById(R.id.id_offline_lin).performClick();
        awaitSnack(a, "下架成功");
        await(() -> "上架".equals(text(row(rows(a.mRecyclerview, 1), 0), R.id.id_isenable_tv)));
        assertTrue(!firstJob().get("jobEnable").getAsBoolean());

        row(a.mRecyclerview, 0).findViewById(R.id.id_jobLay).performClick();
        SendCareerActivity edit = open(SendCareerActivity.class);
        await(() -> "Java开发".equals(edit.mCareerNameTv.getText().toString()));
        // The requirement was never typed here, so this text shows that the edit screen loaded it
        // from the job as created.
        assertEquals("熟悉Java", edit.mCareerRequireTv.getText().toString());
        click(edit, R.id.id_career_treatment_lin);
        item(0);
        click(edit, R.id.id_rightLay);
        awaitSnack(edit, "职位发布成功");
        // Saving an edit keeps the same jobId instead of adding a job, and the stored pay equals
        // the value picked on the screen.
        assertEquals(jobId, firstJob().get("jobId").getAsString());
        assertEquals(edit.mCareerTreatmentTv.getText().toString(), firstJob().get("jobMoney").getAsString());
    }

    @Test
    public void companyReadsACandidatesResumeAndCollectsIt() {
        String jobId = job(company, "Java开发");
        String student = student(newPhone(), "韩梅梅");
        // The resume and its delivery are set up on the server, so the job row shows the
        // new-resume marker.
        paper(student);
        post("deliverPaper", "deliverUid", student, "jobId", jobId);

        ComCareerActivity a = start(ComCareerActivity.class);
        View job = row(rows(a.mRecyclerview, 1), 0);
        assertEquals(View.VISIBLE, job.findViewById(R.id.id_havenew_img).getVisibility());
        job.findViewById(R.id.id_lookresume_lin).performClick();
        ComResumeListActivity list = open(ComResumeListActivity.class);
        rows(list.mRecyclerview, 1);
        // onRefresh is called directly, and the count is read only after the wait dialog closes,
        // which leaves exactly one delivered resume.
        list.onRefresh();
        await(() -> !list.waitDialog.isShowing());
        assertEquals(1, list.mAdapter.getContentItemCount());
        View paper = row(rows(list.mRecyclerview, 1), 0);
        assertEquals("韩梅梅", text(paper, R.id.id_username_tv));
        paper.findViewById(R.id.id_jobLay).performClick();
        Intent asked = next(ComResumeDetailActivity.class);
        assertEquals(jobId, asked.getStringExtra("jobId"));

        ComResumeDetailActivity d = start(ComResumeDetailActivity.class, asked);
        await(() -> "韩梅梅".equals(d.idUsernameTv.getText().toString()));
        assertEquals("爱编程", d.idSelfdescriptionTv.getText().toString());
        assertEquals("浙江大学", text(d.resumeEducationLin.getChildAt(0), R.id.id_school_tv));
        assertEquals("2012年09月到2016年06月", text(d.resumeEducationLin.getChildAt(0), R.id.id_time_tv));
        click(d, R.id.id_rightLay);
        awaitSnack(d, "收藏成功");

        // Collected resumes are grouped by job type, so the Java开发 type row leads to the collected
        // student.
        ComCollectActivity c = start(ComCollectActivity.class);
        View type = row(rows(c.mRecyclerView, 1), 0);
        assertEquals("Java开发", text(type, R.id.id_type_name));
        type.performClick();
        ComCollectCareerActivity career = open(ComCollectCareerActivity.class);
        View collected = row(rows(career.mRecyclerView, 1), 0);
        assertEquals("韩梅梅", text(collected, R.id.id_username_tv));
        collected.performClick();
        assertEquals(student, next(ComResumeDetailActivity.class).getStringExtra("paperId"));
    }

    @Test
    public void companyInvitesTheStudentChatsWithAFriendAndPlaysTheVideo() {
        String phone = newPhone();
        String student = student(phone, "韩梅梅");
        String video = "http://app.service.example/files/clip.mp4";
        paper(student, "videosPath", video, "videosPicsPath", "http://app.service.example/files/topic.png");
        ComResumeDetailActivity d = start(ComResumeDetailActivity.class, new Intent().putExtra("paperId", student));
        await(() -> "加为好友".equals(d.idAddFriendTv.getText().toString()));
        click(d, R.id.id_playvideo_lin);
        // The play intent carries the resume's videosPath as its path.
        assertEquals(video, next(PlayVideoActivity.class).getStringExtra("path"));
        click(d, R.id.id_add_friend_lin);
        MaterialDialog invite = dialog();
        ((EditText) invite.getCustomView().findViewById(R.id.id_resonEt)).setText("欢迎来面试");
        invite.getActionButton(DialogAction.POSITIVE).performClick();
        awaitSnack(d, d.getString(R.string.message_add_contact_invitate_ok));

        befriend(company, student);
        ComResumeDetailActivity friend = start(ComResumeDetailActivity.class, new Intent().putExtra("paperId", student));
        // Once they are friends, a new screen labels the button 发送消息, and it opens a chat whose
        // easemob id is the student's phone.
        await(() -> "发送消息".equals(friend.idAddFriendTv.getText().toString()));
        click(friend, R.id.id_add_friend_lin);
        ChatFriendModel chat = (ChatFriendModel) next(ChatActivity.class).getSerializableExtra("friend");
        assertEquals(phone, chat.getEasemobId());
    }

    @Test
    public void missingResumeAndUnsetFieldsAreReported() {
        // Started with no paperId, the screen reports that there is no resume and refuses to
        // collect; a company with no jobs sees the no-data text.
        ComResumeDetailActivity d = start(ComResumeDetailActivity.class);
        awaitSnack(d, "该用户还没有创建简历");
        click(d, R.id.id_rightLay);
        awaitSnack(d, "简历不存在，不能收藏");
        ComCareerActivity none = start(ComCareerActivity.class);
        await(() -> none.mNodataTv.getVisibility() == View.VISIBLE);
    }
}
