/*
 * Runs the exam screens' downloads, server requests and local answer storage in viewModelScope,
 * and publishes each result to the UI through its own MutableLiveData field. Question files are
 * fetched by a flow pipeline that sets the inherited loadingLiveData flag in onStart and
 * onCompletion, and turns failures into resultLiveData through ErrorUtil. Server calls go through
 * the flowRequest and flowListRequest helpers; the collectors and error handlers are given this
 * view model so they can write to its fields. submitExamAnswers builds a zero-score submission map
 * and hands it to submitExam.
 */
package com.sollalin.manager.view_model

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.exam.model.ExamAnswer
import app.manager.api.ApiServiceFactory
import app.manager.api.ManagerApi
import com.sollalin.manager.base.BasicViewModel
import com.sollalin.manager.model.EmptyAnswerModel
import com.sollalin.manager.model.ExamQuestionModel
import com.sollalin.manager.model.ExamReviewModel
import com.sollalin.manager.model.FirstScoreModel
import com.sollalin.manager.model.QuestionStatisticsDetailModel
import com.sollalin.manager.model.StudentExamDetailModel
import com.sollalin.manager.model.SubmitAnswerModel
import com.sollalin.manager.model.TestPaperDetailModel
import com.sollalin.manager.model.UMengUploadErrorModel
import com.sollalin.manager.network.ErrorResult
import com.sollalin.manager.network.flowListRequest
import com.sollalin.manager.network.flowRequest
import com.sollalin.manager.util.DateUtils
import com.sollalin.manager.util.ErrorUtil
import com.sollalin.manager.util.JsonUtil
import com.sollalin.manager.util.LogUtil
import config.AppConfig
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

/**
 * Each LiveData carries one request's result, typed as the model its observers read.
 */
class ExamViewModel : BasicViewModel() {

    //试卷信息
    val examInfo = MutableLiveData<StudentExamDetailModel>()
    //试卷题目信息
    val examQuestions = MutableLiveData<UMengUploadErrorModel>()
    //考试提交的提醒信息
    val submitResult = MutableLiveData<FirstScoreModel>()
    //考试的状态
    val examStatus = MutableLiveData<List<ExamReviewModel>>()
    //考试的详情
    val examDetail = MutableLiveData<ErrorResult>()
    //题目的信息统计
    val questionDetail = MutableLiveData<List<ExamQuestionModel>>()
    //获取到的考试缓存
    val cachedExamList = MutableLiveData<List<ExamQuestionModel>>()
    //答题结果
    val answerResult = MutableLiveData<String>()
    //测试的题目信息
    val testResult = MutableLiveData<List<ExamQuestionModel>>()
    //测试的提交信息
    val uploadResult = MutableLiveData<String>()
    //当前的考试卷
    val examPaper = MutableLiveData<HashMap<String, String>>()
    //获取当前的考试地址
    val examAddress = MutableLiveData<UMengUploadErrorModel>()
    //考试工作台的答案数据
    val examAnswerList = MutableLiveData<UMengUploadErrorModel>()
    //下载试卷的文件
    val examFile = MutableLiveData<List<ExamQuestionModel>>()
    //考试工作台的状态数据
    val examStatusData = MutableLiveData<QuestionStatisticsDetailModel>()
    //全部的题目ID
    val questionList = MutableLiveData<TestPaperDetailModel>()
    //题目的答案
    val answerSheet = MutableLiveData<EmptyAnswerModel>()
    //考试试卷的录音
    val examAudio = MutableLiveData<StudentExamDetailModel>()
    //考试成绩和状态
    val examScore = MutableLiveData<UMengUploadErrorModel>()
    //考试的时长
    val examTime = MutableLiveData<Any>()
    /**
     * Typed as Any, like examTime, so observers must cast whatever value is posted here.
     */
    val submitStatus = MutableLiveData<Any>()


    /**
     * Downloads the question file at url on Dispatchers.IO and hands each emitted result to
     * QuestionListCollector. onCompletion runs after both success and failure, so the loading flag
     * is always cleared once it has been set.
     */
    fun ExamLoadFlow(url: String) {
        viewModelScope.launch {
            flow {
                val question =
                    ApiServiceFactory.getExamQuestionDownloadApi().downloadExamQuestions(url)
                emit(question)
            }
                .flowOn(Dispatchers.IO)
                .onStart { loadingLiveData.value = true }
                .catch {
                    // Falls back to a fixed placeholder text when the exception carries no
                    // message, so the log call never receives null.
                    LogUtil.printLongDebug("Retrofit", it.message ?: "未知错误")
                    resultLiveData.value = ErrorUtil.toErrorInfo(it)
                }
                .onCompletion { loadingLiveData.value = false }
                .collect(QuestionListCollector(this@ExamViewModel))
        }
    }

    /**
     * Makes the same download as ExamLoadFlow, but the empty onStart and onCompletion leave the
     * loading flag untouched, so no indicator is shown. A success goes straight to testResult.
     */
    fun ExamListLoadFlow(url: String) {
        viewModelScope.launch {
            flow {
                val cacheResult =
                    ApiServiceFactory.getExamQuestionDownloadApi().downloadExamQuestions(url)
                emit(cacheResult)
            }.flowOn(Dispatchers.IO)
                .onStart { }
                .catch {
                    LogUtil.printLongDebug("Retrofit", it.message ?: "未知错误")
                    resultLiveData.value = ErrorUtil.toErrorInfo(it)
                    // A failure also posts a user-facing notice to uploadResult, on top of the
                    // generic error in resultLiveData.
                    uploadResult.value = "当前试卷未加载完毕，请稍后再试或刷新页面"
                }
                .onCompletion { }
                .collect { testResult.value = it }
        }
    }

    /**
     * No flowOn is applied here, so the flow body runs in the context of the launching
     * viewModelScope coroutine rather than on Dispatchers.IO.
     */
    fun ExamFileFlow(url: String, hashMap: HashMap<String, String>, api: ManagerApi) {
        viewModelScope.launch {
            flow {
                val examQuestion =
                    ApiServiceFactory.getExamQuestionDownloadApi().downloadExamQuestions(url)
                emit(examQuestion)
            }.onStart {
                loadingLiveData.value = true
            }.catch {
                resultLiveData.value = ErrorUtil.toErrorInfo(it)
            }.onCompletion {
                loadingLiveData.value = false
            }.collect { questions ->
                val response = try {
                    // The answers request runs inside collect, so it starts only after the
                    // question download has emitted.
                    api.getUserAnswers(hashMap)
                } catch (e: CancellationException) {
                    // Cancellation is rethrown so that cancelling the scope stops the coroutine
                    // instead of being reported as an error.
                    throw e
                } catch (e: Exception) {
                    resultLiveData.value = ErrorUtil.toErrorInfo(e)
                    // When the answers request fails, examFile is not updated at all, even though
                    // the questions were downloaded.
                    return@collect
                }
                // Copy the user's recorded answers onto the matching questions
                val reviews = response.data
                // If data is null, the questions are still published, just without isRight or
                // ownAns filled in.
                if (reviews != null) {
                    // This nested scan costs reviews × questions comparisons. If several reviews
                    // share a question_id, the last one in the list wins.
                    for (review in reviews) {
                        for (question in questions) {
                            if (review.question_id == question.id) {
                                question.isRight = review.is_right
                                question.ownAns = review.answer
                            }
                        }
                    }
                }
                // The list is published only after the matching pass, so observers see the
                // questions already marked.
                examFile.value = questions
            }
        }
    }

    //开始考试
    fun loadExam(context: Context, examId: String, userId: String) {
        viewModelScope.launch {
            DeleteLocalExamRecords(context, userId, examId)
        }
    }

    //获取一份空白的考试，用于自测
    fun loadExamInfo(examId: String) {
        // The request carries a single key, exam_id.
        val requestMap = HashMap<String, String>()
        requestMap["exam_id"] = examId
        viewModelScope.launch {
            this@ExamViewModel.flowRequest(
                errorBlock = LoadExamErrorHandler(this@ExamViewModel),
                request = { FetchExamReviewRequest(it, requestMap) }
            )
                .collect(ExamReviewCollector(this@ExamViewModel))
        }
    }

    //获取考试的列表
    fun fetchExamList(params: Map<String, String>) {
        viewModelScope.launch {
            // Errors are not reported automatically. The handler receives the same params so it can act
            // on the failed request.
            this@ExamViewModel.flowListRequest(
                updateError = false,
                errorBlock = ExamDetailErrorHandler(this@ExamViewModel, params),
                request = { FetchExamDetailRequest(it, params) }
            )
                .collect(ExamDetailCollector(this@ExamViewModel))
        }
    }

    //获取下载文件的对象
    fun loadExamFromFile(url: String) {
        // AppConfig.cachedQuestions is shared static state. Only a non-empty cache is published;
        // otherwise the code just logs the url, and observers of cachedExamList receive nothing.
        if (AppConfig.cachedQuestions.isNotEmpty()) {
            cachedExamList.value = AppConfig.cachedQuestions
        } else {
            LogUtil.printLongDebug(tag, "正常不会进入该逻辑，所有数据初始化都放到详情页面处理！")
            LogUtil.printLongDebug(tag, "文件地址：$url")
        }
    }

    /**
     * 下载试卷的文件
     */
    fun downloadExamFile(url: String) {
        // ExamLoadFlow launches its own coroutine, so this outer coroutine finishes as soon as
        // that launch is made.
        viewModelScope.launch {
            ExamLoadFlow(url)
        }
    }

    //如果文件是空情况再去重新下载文件
    fun downloadExam(url: String) {
        viewModelScope.launch {
            // As with downloadExamFile, the real work runs in the coroutine that ExamListLoadFlow
            // launches.
            ExamListLoadFlow(url)
        }
    }

    //在下载题目
    fun downloadExamPaper(url: String, examId: String) {
        viewModelScope.launch {
            LoadExamQuestionsFlow(url, this@ExamViewModel,examId)()
        }
    }

    /**
     * 查询是否初次提交
     */
    fun loadExamStatus(examId: String) {
        val requestMap = HashMap<String, String>()
        // The request map holds only exam_id, and FirstScoreCollector receives this view model to
        // publish the answer.
        requestMap["exam_id"] = examId
        viewModelScope.launch {
            this@ExamViewModel.flowListRequest(
                request = FetchFirstScoreRequest(requestMap)
            )
                .collect(FirstScoreCollector(this@ExamViewModel))
        }
    }

    /**
     * 考试之前缓存答案
     */
    fun cacheQuestions(context: Context,examId: String,userId: String,questionList: List<ExamQuestionModel>) {
        viewModelScope.launch {
            SaveLocalAnswersFlow(context, userId, examId, this@ExamViewModel, questionList)()
        }
    }

    //查询考试结果
    fun loadTestResult(testId: String) {
        val requestMap = HashMap<String, String>()
        // The map uses test_id, not exam_id.
        requestMap["test_id"] = testId
        viewModelScope.launch {
            this@ExamViewModel.flowListRequest(
                2,
                request = FetchTestPaperRequest(requestMap)
            )
                .collect(TestPaperCollector(this@ExamViewModel))
        }
    }

    /**
     * 查询题目统计数据
     */
    fun loadQuestionDetail(questionId: String) {
        val requestMap = HashMap<String, String>()
        // The same questionId is also given to the collector, so the response can be tied back to
        // the question it was requested for.
        requestMap["question_id"] = questionId
        viewModelScope.launch {
            this@ExamViewModel.flowRequest(
                request = { FetchQuestionStatistics(requestMap)(it) }
            )
                .collect(QuestionStatisticsCollector(questionId, this@ExamViewModel))
        }
    }

    //更新保存试卷的地址
    fun saveExamAddress(examId: String, address: String) {
        // One map carries both exam_id and address and is shared by the request and
        // ExamAddressErrorHandler, so the handler sees exactly the values that failed to save.
        val requestMap = hashMapOf<String, String>()
        requestMap["exam_id"] = examId
        requestMap["address"] = address
        viewModelScope.launch {
            // Errors are not reported automatically. The handler receives the exam id and address that
            // failed to save.
            this@ExamViewModel.flowListRequest(
                updateError = false,
                errorBlock = ExamAddressErrorHandler(this@ExamViewModel, requestMap),
                request = { it.loadExamDetail(requestMap) }
            )
                .collect(ExamAddressCollector(this@ExamViewModel))

        }
    }

    //下载录音
    fun downloadAudio(url: String) {
        viewModelScope.launch {
            loadExamList(url)
        }
    }

    //保存上传的答题
    fun saveAnswer(context:Context,userId:String,examId:String,questionId:String,endDate: String,useTime:Long,userAnswer:String,isRight:String) {
        viewModelScope.launch {
            // updateLocalAnswer takes userAnswer ahead of endDate and useTime, so the arguments
            // are reordered here. Keep this order in step if either signature changes.
            updateLocalAnswer(context,userId,examId,questionId,userAnswer,endDate,useTime,isRight)
        }
    }

    fun saveAnswers(context: Context, answers: List<ExamAnswer>) {
        viewModelScope.launch {
            SaveAnswersTask(context,answers, this@ExamViewModel)()
        }
    }

    /**
     * 提交上传答案
     */
    fun submitExam(score: String, examTime: String, params: Map<String, String>, uploadType: Int = 1) {
        // uploadType defaults to 1, and only UploadErrorHandler receives it. ScoreCollector gets
        // the caller's score and examTime strings instead.
        viewModelScope.launch {
            // Errors are not reported automatically. The handler receives params and uploadType so the
            // failed submission can be handled.
            this@ExamViewModel.flowListRequest(
                updateError = false,
                errorBlock = UploadErrorHandler(params, this@ExamViewModel, uploadType),
                request = { UploadRequest(params)(it) }
            )
                .collect(ScoreCollector(score, examTime, this@ExamViewModel))
        }
    }

    /**
     * ai交卷的操作
     */
    fun submitExamAnswers(examId: String, serverTime: String, questions: List<ExamQuestionModel>) {
        // Builds a submission in which every question counts as unanswered and wrong, with zero
        // score, zero right answers and zero answered questions.
        var params = HashMap<String, String>()
        params["exam_id"] = examId
        //本地提交默认使用0分
        params["score"] = "0"

        var answerList = ArrayList<SubmitAnswerModel>()
        // Each question becomes one SubmitAnswerModel with an empty answer, is_right "0" and score
        // "0.0". Only newAnswer and the option keys come from the question.
        for (bean in questions) {
            val answerBean = SubmitAnswerModel()
            answerBean.answer = ""
            answerBean.is_right = "0"
            answerBean.question_id = bean.id
            answerBean.score = "0.0"
            answerBean.new_answer = bean.newAnswer
            val stringBuilder = StringBuilder()
            // The option keys are joined with no separator; for example, options keyed A, B and C
            // give "ABC".
            for (option in bean.options) {
                stringBuilder.append(option.key)
            }
            answerBean.newAnswerOptions = stringBuilder.toString()
            answerList.add(answerBean)
        }

        // The start time is set 3000 ms before the server time. For example, a serverTime that
        // parses to T millis gives date_start = formatTime(T - 3000), with date_end left as the
        // original serverTime string.
        var date = DateUtils.parseToMillis(serverTime)
        date -= 3000

        //开始日期年月日时分秒
        params["date_start"] = DateUtils.formatTime(date)
        //结束日期年月日时分秒
        params["date_end"] = serverTime
        // exam_time is "3" here and "3" is also passed as examTime to submitExam below, while the
        // start date above sits 3000 ms earlier.
        params["exam_time"] = "3"
        //答案正确答案的数量
        params["right"] = "0"
        params["submit_type"] = "1"
        params["answer_num"] = "0"
        //提交的答案
        params["answer"] = JsonUtil.toJson(answerList)
        // Passes uploadType 0 instead of the default 1, so UploadErrorHandler can tell this
        // submission apart from a normal one.
        submitExam("0", "3", params, 0)
    }
}
