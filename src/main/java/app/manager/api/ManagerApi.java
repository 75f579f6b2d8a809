/*
 * Declares the Retrofit service for two groups of endpoints, the api/ paths and the appbackend/
 * paths, each resolved relative to the base URL set when the service is built. Each method is a
 * Kotlin suspend function as seen from Java, so the caller passes a continuation and receives the
 * decoded BasicResponse when it resumes. The api/ calls mostly send form-encoded field maps, the
 * appbackend/ calls mostly send a map as a converter-serialized request body, and GET calls put
 * their map in the query string. Paged lists come wrapped in PageResponse inside BasicResponse.
 */
package app.manager.api;

import com.sollalin.manager.model.AdminManagerModel;
import com.sollalin.manager.model.AllAdminModel;
import com.sollalin.manager.model.AnswerModel;
import com.sollalin.manager.model.AppPermissionModel;
import com.sollalin.manager.model.AppVersionModel;
import com.sollalin.manager.model.ChildCourseModel;
import com.sollalin.manager.model.ColumnModel;
import com.sollalin.manager.model.CourseStatisticsAnalysisModel;
import com.sollalin.manager.model.CourseStatisticsModel;
import com.sollalin.manager.model.ExamResultReviewModel;
import com.sollalin.manager.model.ExamReviewModel;
import com.sollalin.manager.model.ExerciseStatisticsModel;
import com.sollalin.manager.model.FileBean;
import com.sollalin.manager.model.FilterModel;
import com.sollalin.manager.model.FirstScoreModel;
import com.sollalin.manager.model.HospitalModel;
import com.sollalin.manager.model.IdentityManagerModel;
import com.sollalin.manager.model.IdentityModel;
import com.sollalin.manager.model.LoginModel;
import com.sollalin.manager.model.ManagerExamModel;
import com.sollalin.manager.model.ManagerHomeModel;
import com.sollalin.manager.model.ManagerLoginModel;
import com.sollalin.manager.model.ManagerStudentModel;
import com.sollalin.manager.model.ManagerUserModel;
import com.sollalin.manager.model.MenuPermissionModel;
import com.sollalin.manager.model.PagerAnalysisModel;
import com.sollalin.manager.model.PeopleCountModel;
import com.sollalin.manager.model.QuestionBankModel;
import com.sollalin.manager.model.QuestionListModel;
import com.sollalin.manager.model.QuestionStatisticsDetailModel;
import com.sollalin.manager.model.QuestionStatisticsModel;
import com.sollalin.manager.model.QuestionStoreModel;
import com.sollalin.manager.model.RankStatisticsModel;
import com.sollalin.manager.model.ResetExamParams;
import com.sollalin.manager.model.RoleManagerModel;
import com.sollalin.manager.model.SearchUserInfoModel;
import com.sollalin.manager.model.StudentDetailsModel;
import com.sollalin.manager.model.StudentExamDetailModel;
import com.sollalin.manager.model.StudentExamModel;
import com.sollalin.manager.model.StudentGroupModel;
import com.sollalin.manager.model.StudentInfoModel;
import com.sollalin.manager.model.StudentManagerModel;
import com.sollalin.manager.model.SubjectModel;
import com.sollalin.manager.model.TestPaperDetailModel;
import com.sollalin.manager.model.TestPaperModel;
import com.sollalin.manager.model.TypeStatisticsModel;
import com.sollalin.manager.network.BasicResponse;
import com.sollalin.manager.network.PageResponse;

import java.util.List;
import java.util.Map;

import kotlin.coroutines.Continuation;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Each Object return is how a Kotlin suspend function looks from Java: it is either the coroutine
 * suspension marker or the finished result, and the typed response is delivered through the
 * Continuation argument.
 */
public interface ManagerApi {
    // ================= Auth & User =================
    @FormUrlEncoded
    @POST("api/user/login")
    Object login(@FieldMap Map<String, String> params, Continuation<? super BasicResponse<LoginModel>> continuation);

    /**
     * Sends no parameters of its own, so the request carries only the path plus whatever the
     * shared HTTP client adds.
     */
    @GET("api/user/userHospital")
    Object getUserHospital(Continuation<? super BasicResponse<List<HospitalModel>>> continuation);

    /**
     * Although grouped with the user calls, this reads from the appbackend question-type endpoint
     * and decodes to the same FilterModel list used by the other filter lookups.
     */
    @GET("appbackend/question/getType")
    Object getQuestionTypes(Continuation<? super BasicResponse<List<FilterModel>>> continuation);

    /**
     * Retrofit URL-encodes each field value, and a null key or value in a FieldMap or QueryMap
     * makes Retrofit throw before any request is sent; here the data field decodes as a list of
     * strings.
     */
    @FormUrlEncoded
    @POST("api/user/sendCode")
    Object sendSmsCode(@FieldMap Map<String, String> params, Continuation<? super BasicResponse<List<String>>> continuation);

    /**
     * From here through modifyUser the data field decodes as plain Object, so callers can rely
     * only on the BasicResponse envelope, not on a typed payload.
     */
    @FormUrlEncoded
    @POST("api/user/modifyPasswordByMobile")
    Object modifyPasswordByMobile(@FieldMap Map<String, String> params, Continuation<? super BasicResponse<Object>> continuation);

    @FormUrlEncoded
    @POST("api/user/modifyPassword")
    Object modifyPassword(@FieldMap Map<String, String> params, Continuation<? super BasicResponse<Object>> continuation);

    @FormUrlEncoded
    @POST("api/user/modifyMobile")
    Object modifyMobile(@FieldMap Map<String, String> params, Continuation<? super BasicResponse<Object>> continuation);

    @FormUrlEncoded
    @POST("api/user/codeCheck")
    Object checkUserCode(@FieldMap Map<String, String> params, Continuation<? super BasicResponse<Object>> continuation);

    @FormUrlEncoded
    @POST("api/user/modifyUser")
    Object modifyUser(@FieldMap Map<String, String> params, Continuation<? super BasicResponse<Object>> continuation);

    @GET("api/user/appVersion")
    Object getAppVersion(Continuation<? super BasicResponse<AppVersionModel>> continuation);

    /**
     * A form POST despite its name, so the parameters travel in the request body rather than the
     * query string.
     */
    @FormUrlEncoded
    @POST("api/user/info")
    Object getUserInfo(@FieldMap Map<String, String> params, Continuation<? super BasicResponse<StudentInfoModel>> continuation);

    /**
     * Unlike the neighbouring question calls this is a GET, so the map entries are appended to the
     * URL as encoded query parameters.
     */
    @GET("api/question/getExam")
    Object getExam(@QueryMap Map<String, String> params, Continuation<? super BasicResponse<StudentExamDetailModel>> continuation);

    /**
     * Returns the same FilterModel element type as getQuestionTypes, so both results can be
     * handled by the same code.
     */
    @FormUrlEncoded
    @POST("api/question/apps")
    Object getApps(@FieldMap Map<String, String> params, Continuation<? super BasicResponse<List<FilterModel>>> continuation);

    /**
     * The result decodes as Object, so success is read from the envelope alone.
     */
    @FormUrlEncoded
    @POST("api/question/answer")
    Object submitAnswer(@FieldMap Map<String, String> params, Continuation<? super BasicResponse<Object>> continuation);

    @FormUrlEncoded
    @POST("api/question/getUserExam")
    Object getUserExamList(@FieldMap Map<String, String> params, Continuation<? super BasicResponse<List<StudentExamModel>>> continuation);

    @FormUrlEncoded
    @POST("api/question/getRankList")
    Object getRankList(@FieldMap Map<String, String> params, Continuation<? super BasicResponse<RankStatisticsModel>> continuation);

    @FormUrlEncoded
    @POST("api/question/getUserFirstAnswerScore")
    Object getUserFirstAnswerScore(@FieldMap Map<String, String> params, Continuation<? super BasicResponse<FirstScoreModel>> continuation);

    /**
     * Sits under api/user but yields the same StudentExamDetailModel as getExam, so the join
     * response already carries the exam detail.
     */
    @FormUrlEncoded
    @POST("api/user/joinExam")
    Object joinExam(@FieldMap Map<String, String> params, Continuation<? super BasicResponse<StudentExamDetailModel>> continuation);

    /**
     * Decodes to the same ExamResultReviewModel list as getAdminUserAnswerStatistics, which
     * reaches the appbackend counterpart with a body map instead of form fields; a change to that
     * model affects both.
     */
    @FormUrlEncoded
    @POST("api/question/getUserAnswerStatistics")
    Object getUserAnswerStatistics(@FieldMap Map<String, String> params, Continuation<? super BasicResponse<List<ExamResultReviewModel>>> continuation);

    @FormUrlEncoded
    @POST("api/question/getQuestionAdditional")
    Object getQuestionAdditional(@FieldMap Map<String, String> params, Continuation<? super BasicResponse<QuestionStatisticsDetailModel>> continuation);

    /**
     * Shares the ExamReviewModel list type with getUserExamAnswers in the admin group.
     */
    @FormUrlEncoded
    @POST("api/question/getUserAnswer")
    Object getUserAnswers(@FieldMap Map<String, String> params, Continuation<? super BasicResponse<List<ExamReviewModel>>> continuation);

    /**
     * The MultipartBody.Part supplies its own name and content type, which is why the Part
     * annotation carries no name; Retrofit rejects a name there for this parameter type.
     */
    @Multipart
    @POST("api/user/upload")
    Object uploadFile(@Part MultipartBody.Part file, Continuation<? super BasicResponse<FileBean>> continuation);


    // ================= Admin & Manager =================
    @POST("appbackend/login")
    Object managerLogin(@Body Map<String, String> params, Continuation<? super BasicResponse<ManagerLoginModel>> continuation);

    /**
     * Like managerLogin above, admin calls send maps as converter-serialized bodies rather than
     * form fields; this one has no body parameter, so Retrofit sends the POST with an empty body.
     */
    @POST("appbackend/admin/info")
    Object getAdminInfo(Continuation<? super BasicResponse<ManagerUserModel>> continuation);

    /**
     * Shares its path with getRoleFilterList, which decodes the same response as FilterModel items
     * instead of AppPermissionModel items; the response has to fit whichever type the caller
     * picks.
     */
    @GET("appbackend/role/getRoleApps")
    Object getRoleApps(Continuation<? super BasicResponse<List<AppPermissionModel>>> continuation);

    @GET("appbackend/common/subjectList")
    Object getSubjectList(@QueryMap Map<String, String> params, Continuation<? super BasicResponse<List<SubjectModel>>> continuation);

    /**
     * Sends one query parameter, subject_id; Retrofit leaves out a query parameter whose value is
     * null, so a null id requests the bare path.
     */
    @GET("appbackend/common/columnList")
    Object getColumnList(@Query("subject_id") String subjectId, Continuation<? super BasicResponse<List<ColumnModel>>> continuation);

    @POST("appbackend/user/getUserInfo")
    Object getUserInfoByAdmin(@Body Map<String, String> params, Continuation<? super BasicResponse<SearchUserInfoModel>> continuation);

    /**
     * Returns a single PageResponse page; there is no separate paging argument, so any paging
     * values must be put into the map.
     */
    @POST("appbackend/question/getList")
    Object getQuestionList(@Body Map<String, String> params, Continuation<? super BasicResponse<PageResponse<QuestionStoreModel>>> continuation);

    @POST("appbackend/user/list")
    Object getUserList(@Body Map<String, String> params, Continuation<? super BasicResponse<PageResponse<StudentManagerModel>>> continuation);

    /**
     * Save and delete calls in this group decode data as Object, so only the envelope reports the
     * outcome.
     */
    @POST("appbackend/user/save")
    Object saveUser(@Body Map<String, String> params, Continuation<? super BasicResponse<Object>> continuation);

    @POST("appbackend/user/del")
    Object deleteUser(@Body Map<String, String> params, Continuation<? super BasicResponse<Object>> continuation);

    /**
     * getRoleList and getAllAdminList post to the same role list path and differ only in the
     * element model of the page, so the caller chooses the decoding by which method it calls.
     */
    @POST("appbackend/role/getList")
    Object getRoleList(@Body Map<String, String> params, Continuation<? super BasicResponse<PageResponse<RoleManagerModel>>> continuation);

    @POST("appbackend/role/getList")
    Object getAllAdminList(@Body Map<String, String> params, Continuation<? super BasicResponse<PageResponse<AllAdminModel>>> continuation);

    @GET("appbackend/role/getRoleApps")
    Object getRoleFilterList(Continuation<? super BasicResponse<List<FilterModel>>> continuation);

    @POST("appbackend/role/save")
    Object saveRole(@Body Map<String, String> params, Continuation<? super BasicResponse<Object>> continuation);

    @POST("appbackend/role/del")
    Object deleteRole(@Body Map<String, String> params, Continuation<? super BasicResponse<Object>> continuation);

    /**
     * Both identity list methods hit one endpoint; this one expects a paged envelope and the next
     * a flat list, so the query map must produce the shape the chosen method decodes or conversion
     * fails.
     */
    @GET("appbackend/userIdentity/list")
    Object getIdentityManagerList(@QueryMap Map<String, String> params, Continuation<? super BasicResponse<PageResponse<IdentityManagerModel>>> continuation);

    @GET("appbackend/userIdentity/list")
    Object getIdentityManagerListAll(@QueryMap Map<String, String> params, Continuation<? super BasicResponse<List<IdentityManagerModel>>> continuation);

    /**
     * Identity records use separate create and update paths, whereas users, roles, groups and
     * admins each go through a single save path.
     */
    @POST("appbackend/userIdentity/create")
    Object createUserIdentity(@Body Map<String, String> params, Continuation<? super BasicResponse<Object>> continuation);

    @POST("appbackend/userIdentity/update")
    Object updateUserIdentity(@Body Map<String, String> params, Continuation<? super BasicResponse<Object>> continuation);

    @POST("appbackend/userIdentity/del")
    Object deleteUserIdentity(@Body Map<String, String> params, Continuation<? super BasicResponse<Object>> continuation);

    @POST("appbackend/group/list")
    Object getGroupList(@Body Map<String, String> params, Continuation<? super BasicResponse<PageResponse<StudentGroupModel>>> continuation);

    @POST("appbackend/group/save")
    Object saveGroup(@Body Map<String, String> params, Continuation<? super BasicResponse<Object>> continuation);

    @POST("appbackend/group/del")
    Object deleteGroup(@Body Map<String, String> params, Continuation<? super BasicResponse<Object>> continuation);

    @POST("appbackend/test/list")
    Object getTestPaperList(@Body Map<String, String> params, Continuation<? super BasicResponse<PageResponse<TestPaperModel>>> continuation);

    /**
     * Fetches one paper's detail with a GET query map, while the paper list above is fetched with
     * a POST body.
     */
    @GET("appbackend/test/getInfo")
    Object getTestPaperInfo(@QueryMap Map<String, String> params, Continuation<? super BasicResponse<TestPaperDetailModel>> continuation);

    /**
     * The generated result comes back as a string-to-string map in data; its keys are whatever the
     * server returns.
     */
    @POST("appbackend/test/generateTestPaperFile")
    Object generateTestPaperFile(@Body Map<String, String> params, Continuation<? super BasicResponse<Map<String, String>>> continuation);

    /**
     * The userQuestionStat calls below are GETs with query maps; the stat and detail lists come
     * paged, while collectionCategory returns a flat FilterModel list.
     */
    @GET("appbackend/userQuestionStat/statList")
    Object getExerciseStatList(@QueryMap Map<String, String> params, Continuation<? super BasicResponse<PageResponse<ExerciseStatisticsModel>>> continuation);

    @GET("appbackend/userQuestionStat/collectionCategory")
    Object getCollectionCategory(@QueryMap Map<String, String> params, Continuation<? super BasicResponse<List<FilterModel>>> continuation);

    @GET("appbackend/userQuestionStat/userCollectionDetailList")
    Object getUserCollectionDetailList(@QueryMap Map<String, String> params, Continuation<? super BasicResponse<PageResponse<QuestionListModel>>> continuation);

    @GET("appbackend/userQuestionStat/userDetailList")
    Object getUserQuestionDetailList(@QueryMap Map<String, String> params, Continuation<? super BasicResponse<PageResponse<QuestionBankModel>>> continuation);

    @POST("appbackend/admin/getList")
    Object getAdminList(@Body Map<String, String> params, Continuation<? super BasicResponse<PageResponse<AdminManagerModel>>> continuation);

    @POST("appbackend/admin/save")
    Object saveAdmin(@Body Map<String, String> params, Continuation<? super BasicResponse<Object>> continuation);

    @POST("appbackend/admin/del")
    Object deleteAdmin(@Body Map<String, String> params, Continuation<? super BasicResponse<Object>> continuation);

    @POST("appbackend/admin/modifyPassword")
    Object modifyAdminPassword(@Body Map<String, String> params, Continuation<? super BasicResponse<Object>> continuation);

    @POST("appbackend/admin/modifyPasswordByAdmin")
    Object modifyAdminPasswordByAdmin(@Body Map<String, String> params, Continuation<? super BasicResponse<Object>> continuation);

    @POST("appbackend/admin/modifyMobile")
    Object modifyAdminMobile(@Body Map<String, String> params, Continuation<? super BasicResponse<Object>> continuation);

    /**
     * sendAdminCode and checkAdminCode mirror sendSmsCode and checkUserCode but send a body map,
     * and sendAdminCode decodes data as Object where sendSmsCode expects a list of strings.
     */
    @POST("appbackend/admin/sendCode")
    Object sendAdminCode(@Body Map<String, String> params, Continuation<? super BasicResponse<Object>> continuation);

    @POST("appbackend/admin/codeCheck")
    Object checkAdminCode(@Body Map<String, String> params, Continuation<? super BasicResponse<Object>> continuation);

    /**
     * Although on the role path, this GET returns a ManagerHomeModel, a single summary object
     * rather than a list.
     */
    @GET("appbackend/role/statistics")
    Object getManagerStatistics(@QueryMap Map<String, String> params, Continuation<? super BasicResponse<ManagerHomeModel>> continuation);

    /**
     * The course summary calls post body maps; index and detail come back paged, while statIndex
     * returns one analysis object.
     */
    @POST("appbackend/courseSummary/index")
    Object getCourseSummaryList(@Body Map<String, String> params, Continuation<? super BasicResponse<PageResponse<CourseStatisticsModel>>> continuation);

    @POST("appbackend/courseSummary/statIndex")
    Object getCourseStatIndex(@Body Map<String, String> params, Continuation<? super BasicResponse<CourseStatisticsAnalysisModel>> continuation);

    @POST("appbackend/courseSummary/detail")
    Object getCourseDetail(@Body Map<String, String> params, Continuation<? super BasicResponse<PageResponse<StudentDetailsModel>>> continuation);

    /**
     * Returns one PagerAnalysisModel object rather than a PageResponse.
     */
    @POST("appbackend/test/analysis")
    Object getTestAnalysis(@Body Map<String, String> params, Continuation<? super BasicResponse<PagerAnalysisModel>> continuation);

    @POST("appbackend/question/getUserAnswerStatistics")
    Object getAdminUserAnswerStatistics(@Body Map<String, String> params, Continuation<? super BasicResponse<List<ExamResultReviewModel>>> continuation);

    @POST("appbackend/exam/userAnswer")
    Object getUserExamAnswers(@Body Map<String, String> params, Continuation<? super BasicResponse<List<ExamReviewModel>>> continuation);

    /**
     * The exam list and its student list post body maps and return pages; the statistics GETs
     * below return pages too, except peopleCounting, which yields one PeopleCountModel.
     */
    @POST("appbackend/exam/list")
    Object getExamList(@Body Map<String, String> params, Continuation<? super BasicResponse<PageResponse<ManagerExamModel>>> continuation);

    @POST("appbackend/exam/userList")
    Object getUserExamStudentList(@Body Map<String, String> params, Continuation<? super BasicResponse<PageResponse<ManagerStudentModel>>> continuation);

    @GET("appbackend/exam/answerQuestionTypeStatistics")
    Object getAnswerTypeStatistics(@QueryMap Map<String, String> params, Continuation<? super BasicResponse<PageResponse<TypeStatisticsModel>>> continuation);

    @GET("appbackend/exam/achievementStatistics")
    Object getAchievementStatistics(@QueryMap Map<String, String> params, Continuation<? super BasicResponse<PageResponse<AnswerModel>>> continuation);

    @GET("appbackend/exam/peopleCounting")
    Object getPeopleCounting(@QueryMap Map<String, String> params, Continuation<? super BasicResponse<PeopleCountModel>> continuation);

    @GET("appbackend/exam/answerQuestionStatistics")
    Object getAnswerQuestionStatistics(@QueryMap Map<String, String> params, Continuation<? super BasicResponse<PageResponse<QuestionStatisticsModel>>> continuation);

    /**
     * The only call with a typed body class instead of a map, so the converter serializes its
     * fields from ResetExamParams; data decodes as a list of untyped items.
     */
    @POST("appbackend/exam/resetUserExamNumber")
    Object resetUserExamNumber(@Body ResetExamParams params, Continuation<? super BasicResponse<List<Object>>> continuation);

    @POST("appbackend/exam/delUserExam")
    Object deleteUserExam(@Body Map<String, String> params, Continuation<? super BasicResponse<Object>> continuation);

    /**
     * The three lookups below take no arguments and return flat lists, not pages.
     */
    @GET("appbackend/menu/getList")
    Object getMenuList(Continuation<? super BasicResponse<List<MenuPermissionModel>>> continuation);

    @GET("appbackend/question/getIdentity")
    Object getIdentityList(Continuation<? super BasicResponse<List<IdentityModel>>> continuation);

    @GET("appbackend/question/getQuestionDifficulty")
    Object getQuestionDifficulty(Continuation<? super BasicResponse<List<FilterModel>>> continuation);

    /**
     * Returns the child courses as a flat list rather than a page, unlike the other course summary
     * calls.
     */
    @POST("appbackend/courseSummary/getChildList")
    Object getChildCourseListForCourseManagement(@Body Map<String, String> params, Continuation<? super BasicResponse<List<ChildCourseModel>>> continuation);
}
