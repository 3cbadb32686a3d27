/*
 * Declares the Retrofit endpoints the app calls on its backend. Every method is a POST that
 * returns a Call, and nothing is sent until that Call is executed or enqueued. Methods marked
 * @FormUrlEncoded send their @Field arguments as form pairs under the given keys, and @Body
 * methods send a serialized object. Each reply is converted into the named model type. Paths
 * without a leading slash resolve against the base URL of the Retrofit instance that builds this
 * interface.
 */
package com.pay.jharkhandonlinetest.Api;

import com.pay.jharkhandonlinetest.Models.BannerModel;
import com.pay.jharkhandonlinetest.Models.GkModel;
import com.pay.jharkhandonlinetest.Models.PaymentModel.PaymentRequest;
import com.pay.jharkhandonlinetest.Models.PaymentModel.SavePaymentRequest;
import com.pay.jharkhandonlinetest.Models.Request.CourseListRequest;
import com.pay.jharkhandonlinetest.Models.Request.DeptSubTestSeriesPackListModel;
import com.pay.jharkhandonlinetest.Models.Request.EditProfileReqModel;
import com.pay.jharkhandonlinetest.Models.Request.ExamDeptListModel;
import com.pay.jharkhandonlinetest.Models.Request.LoginRequest;
import com.pay.jharkhandonlinetest.Models.Request.MailRequest;
import com.pay.jharkhandonlinetest.Models.Request.MainSubjectRequest;
import com.pay.jharkhandonlinetest.Models.Request.OfflineTestSeriesModel;
import com.pay.jharkhandonlinetest.Models.Request.PreviewTestListModel;
import com.pay.jharkhandonlinetest.Models.Request.QuestionListRequest;
import com.pay.jharkhandonlinetest.Models.Request.RankRequest;
import com.pay.jharkhandonlinetest.Models.Request.ResultRequest;
import com.pay.jharkhandonlinetest.Models.Request.SessionRequest;
import com.pay.jharkhandonlinetest.Models.Request.SetsRequest;
import com.pay.jharkhandonlinetest.Models.Request.SignupRequest;
import com.pay.jharkhandonlinetest.Models.Response.SaveQuestion;
import com.pay.jharkhandonlinetest.Models.Response.Student;
import com.pay.jharkhandonlinetest.Models.Response.SubmitQuestion;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ServiceApi {
    @FormUrlEncoded
    @POST("Student/UserLogin")
    Call<LoginRequest> doLogin(@Field("UserSId") String UserSId, @Field("Dob") String Dob);

    /**
     * Sends the Student as the request body through the registered converter, so its serialized
     * names decide the keys; the reply is parsed as SignupRequest.
     */
    @POST("Student/SaveStudentApi")
    Call<SignupRequest> getStudentsDetails(@Body Student modal);

    /**
     * Takes no parameters, so the POST carries an empty body, as do the other parameterless
     * endpoints below.
     */
    @POST("home/GetSessionList")
    Call<SessionRequest> getSessionList();

    @POST("home/GetSubjectListDll")
    Call<MainSubjectRequest> getSubjectlistDDl();

    @FormUrlEncoded
    @POST("Api/GetCourseList")
    Call<CourseListRequest> getCourseList(@Field("userid") int userId);

    /**
     * Both ints go out as separate form fields keyed id and cid, so swapping the arguments still
     * compiles but sends the wrong values.
     */
    @FormUrlEncoded
    @POST("SetsController/GetSetsListForStudent")
    Call<SetsRequest> getSetsList(@Field("id") int id,@Field("cid") int cid);

    @FormUrlEncoded
    @POST("SetsController/GetQuestionListBySetId")
    Call<QuestionListRequest> getQuestionList(@Field("id") int id);

    @FormUrlEncoded
    @POST("SetsController/GetResult")
    Call<ResultRequest> getResult(@Field("userId") int UserId);

    /**
     * Sends seven form fields in one call. The student id goes as a string while the other ids are
     * ints, and the last int is sent under TotalQuestion.
     */
    @FormUrlEncoded
    @POST("SetsController/SaveQuestionAttampt")
    Call<SaveQuestion> saveQuestion(@Field("AttamptOption") String attamptOption, @Field("CorrectOption") String correctOption,
                                      @Field("QuestionId") int questionId, @Field("SetId") int setId, @Field("StudentId") String studentId,
                                    @Field("ResultId") int resultId,@Field("TotalQuestion") int q);

    @FormUrlEncoded
    @POST("SetsController/SubmitExam")
    Call<SubmitQuestion> submitQuestion(@Field("rId") int rId,@Field("totaltime") String totaltime);

    @FormUrlEncoded
    @POST("SetsController/GetRank")
    Call<RankRequest> getrankList(@Field("setId") int setId);

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path
     * segments of the base URL.
     */
    @FormUrlEncoded
    @POST("/Api/GetCourselistById")
    Call<DeptSubTestSeriesPackListModel> GetCourselistById(@Field("userid") String uid, @Field("did") String did);

    @FormUrlEncoded
    @POST("/SetsController/GetResultbyId")
    Call<PreviewTestListModel> GetPreviewTestList(@Field("resultId") int rId);

    /**
     * Sends an EditProfileReqModel as the body and parses the reply into a new object of the same
     * type, so the reply's fields are read from the returned object.
     */
    @POST("/Api/Editprofile")
    Call<EditProfileReqModel> getEditprofile(@Body EditProfileReqModel editProfileReqModel);

    @POST("/Api/GKlist")
    Call<GkModel> Getgklist();

    /**
     * doMail and doPayment post to the same action.php path and differ only in the form keys they
     * send.
     */
    @FormUrlEncoded
    @POST("action.php")
    Call<MailRequest> doMail(@Field("StdName") String name, @Field("UserSId") String sid, @Field("Dob") String dob, @Field("Email") String email,
                             @Field("MailbyApi") String mailbyapi);

    @FormUrlEncoded
    @POST("action.php")
    Call<PaymentRequest> doPayment(@Field("forpayment") String HASH, @Field("id") String user_id, @Field("amount") String amount);

    /**
     * The parameter named amount is sent under key cid, so callers must follow the argument order
     * rather than the Java names.
     */
    @FormUrlEncoded
    @POST("api/SaveCoursePurchase")
    Call<SavePaymentRequest> savePayment(@Field("uid") int user_id, @Field("cid") int amount, @Field("TransactionId") String TransactionId);

    @POST("/Api/GetBannerlist")
    Call<BannerModel> GetBannerlist();

    @POST("/Api/Deptlist")
    Call<ExamDeptListModel> getExamDeptList();

    @POST("/Api/offlineExamlist")
    Call<OfflineTestSeriesModel> getOfflinelist();

}
