package com.sollalin.manager.view_model

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.sollalin.manager.base.BasicViewModel
import com.sollalin.manager.model.ExamQuestionModel
import com.sollalin.manager.model.SubmitAnswerModel
import com.sollalin.manager.network.flowListRequest
import com.sollalin.manager.util.DateUtils2
import com.sollalin.manager.util.JsonUtil
import com.sollalin.manager.util.LogUtil
import config.AppConfig
import kotlinx.coroutines.launch

/**
 * Each LiveData carries one request's result typed as Any, so observers must cast to the expected
 * model.
 */
class ExamViewModel : BasicViewModel() {

    //试卷信息
    val examInfo = MutableLiveData<Any>()
    //试卷题目信息
    val examQuestions = MutableLiveData<Any>()
    //考试提交的提醒信息
    val submitResult = MutableLiveData<Any>()
    //考试的状态
    val examStatus = MutableLiveData<Any>()
    //考试的详情
    val examDetail = MutableLiveData<Any>()
    //题目的信息统计
    val questionDetail = MutableLiveData<Any>()
    //获取到的考试缓存
    val cachedExamList = MutableLiveData<Any>()
    //答题结果
    val answerResult = MutableLiveData<Any>()
    //测试的题目信息
    val testResult = MutableLiveData<Any>()
    //测试的提交信息
    val uploadResult = MutableLiveData<Any>()
    //当前的考试卷
    val examPaper = MutableLiveData<Any>()
    //获取当前的考试地址
    val examAddress = MutableLiveData<Any>()
    //考试工作台的答案数据
    val examAnswer = MutableLiveData<Any>()
    //下载试卷的文件
    val examFile = MutableLiveData<Any>()
    //考试工作台的状态数据
    val examStatusInfo = MutableLiveData<Any>()
    //全部的题目ID
    val questionList = MutableLiveData<Any>()
    //题目的答案
    val answerSheet = MutableLiveData<Any>()
    //考试试卷的录音
    val examAudio = MutableLiveData<Any>()
    //考试成绩和状态
    val examScore = MutableLiveData<Any>()
    //考试的时长
    val examTime = MutableLiveData<Any>()
    val submitStatus = MutableLiveData<Any>()

    //开始考试
    fun loadExam(context: Context, examId: String, userId: String) {
        // Work runs in viewModelScope and is cancelled when this ViewModel is cleared.
        viewModelScope.launch {
            DeleteLocalExamRecords(context, userId, examId, this@ExamViewModel)
        }
    }

    //获取一份空白的考试，用于自测
    fun loadExamInfo(examId: String) {
        val requestMap = HashMap<String, Any>()
        requestMap["exam_id"] = examId
        viewModelScope.launch {
            this@ExamViewModel.flowListRequest(
                isList = false,
                onFale = LoadExamErrorHandler(this@ExamViewModel),
                apiCall = FetchExamReviewRequest(requestMap)
            )
                .collect(ExamReviewCollector(this@ExamViewModel))
        }
    }

    //获取考试的列表
    fun fetchExamList(params: Map<String, Any>) {
        viewModelScope.launch {
            // Errors are not shown to the user. The handler receives the same params so it can act
            // on the failed request.
            this@ExamViewModel.flowListRequest(
                showError = false,
                onFale = ExamDetailErrorHandler(this@ExamViewModel, params),
                apiCall = FetchExamDetailRequest(params)
            )
                .collect(ExamDetailCollector(this@ExamViewModel))
        }
    }

    //获取下载文件的对象
    fun loadExamFromFile(url: String) {
        // The cache is published only when non-empty. Otherwise cachedExamList keeps its old value
        // and observers are not notified.
        if (AppConfig.getExamList().isNotEmpty()) {
            cachedExamList.value = AppConfig.getExamList()
        } else {
            LogUtil.printLongDebug(TAG, "正常不会进入该逻辑，所有数据初始化都放到详情页面处理！")
            LogUtil.printLongDebug(TAG, "文件地址：$url")
        }
    }

    /**
     * 下载试卷的文件
     */
    fun downloadExamFile(url: String) {
        viewModelScope.launch {
            ExamLoadFlow(url, this@ExamViewModel)
        }
    }

    //如果文件是空情况再去重新下载文件
    fun downloadExam(url: String) {
        viewModelScope.launch {
            ExamListLoadFlow(url, this@ExamViewModel)
        }
    }

    //在下载题目
    fun downloadExamPaper(url: String, examId: String) {
        viewModelScope.launch {
            LoadExamQuestionsFlow(url, this@ExamViewModel,examId)
        }
    }

    /**
     * 查询是否初次提交
     */
    fun loadExamStatus(examId: String) {
        val requestMap = HashMap<String, Any>()
        requestMap["exam_id"] = examId
        viewModelScope.launch {
            this@ExamViewModel.flowListRequest(
                apiCall = FetchFirstScoreRequest(requestMap)
            )
                .collect(FirstScoreCollector(this@ExamViewModel))
        }
    }

    /**
     * 考试之前缓存答案
     */
    fun cacheQuestions(context: Context,examId: String,userId: String,questionList: List<ExamQuestionModel>) {
        viewModelScope.launch {
            SaveLocalAnswersFlow(context, userId, examId, this@ExamViewModel, questionList)
        }
    }

    //查询考试结果
    fun loadTestResult(testId: String) {
        val requestMap = HashMap<String, Any>()
        requestMap["test_id"] = testId
        viewModelScope.launch {
            this@ExamViewModel.flowListRequest(
                2,
                apiCall = FetchTestPaperRequest(requestMap)
            )
                .collect(TestPaperCollector(this@ExamViewModel))
        }
    }

    /**
     * 查询题目统计数据
     */
    fun loadQuestionDetail(questionId: String) {
        val requestMap = HashMap<String, Any>()
        requestMap["question_id"] = questionId
        viewModelScope.launch {
            this@ExamViewModel.flowListRequest(
                isList = false,
                apiCall = FetchQuestionStatistics(requestMap)
            )
                .collect(QuestionStatisticsCollector(questionId, this@ExamViewModel))
        }
    }

    //更新保存试卷的地址
    fun saveExamAddress(examId: String, address: String) {
        val requestMap = hashMapOf<String, Any>()
        requestMap["exam_id"] = examId
        requestMap["address"] = address
        viewModelScope.launch {
            // Errors are not shown to the user. The handler receives the exam id and address that
            // failed to save.
            this@ExamViewModel.flowListRequest(
                showError = false,
                onFale = ExamAddressErrorHandler(this@ExamViewModel, requestMap),
                apiCall = ExamDetailLoader(requestMap)
            )
                .collect(ExamAddressCollector(this@ExamViewModel))

        }
    }

    //下载录音
    fun downloadAudio(url: String) {
        viewModelScope.launch {
            ExamListFlow(url, this@ExamViewModel)
        }
    }

    //保存上传的答题
    fun saveAnswer(context:Context,userId:String,examId:String,questionId:String,endDate: String,useTime:Long,userAnswer:String,isRight:String) {
        viewModelScope.launch {
            LocalUpdateFlow(context,userId,examId,questionId,userAnswer,endDate,useTime,isRight, this@ExamViewModel)
        }
    }

    fun saveAnswers(context: Context, answers: List<SubmitAnswerModel>) {
        viewModelScope.launch {
            SaveAnswersTask(context,answers, this@ExamViewModel)
        }
    }

    /**
     * 提交上传答案
     */
    fun submitExam(score: String, examTime: String, params: Map<String, Any>, uploadType: Int = 1) {
        viewModelScope.launch {
            // Errors are not shown to the user. The handler receives params and uploadType so the
            // failed submission can be handled.
            this@ExamViewModel.flowListRequest(
                showError = false,
                onFale = UploadErrorHandler(params, this@ExamViewModel, uploadType),
                apiCall = UploadRequest(params)
            )
                .collect(ScoreCollector(score, examTime, this@ExamViewModel))
        }
    }

    /**
     * ai交卷的操作
     */
    fun submitExamAnswers(examId: String, serverTime: String, questions: List<ExamQuestionModel>) {
        // Score, right count and answer count are all fixed at zero here, whatever the questions
        // contain. An empty questions list is still submitted.
        var params = HashMap<String, Any>()
        params["exam_id"] = examId
        //本地提交默认使用0分
        params["score"] = "0"

        var answerList = ArrayList<SubmitAnswerModel>()
        for (bean in questions) {
            val answerBean = SubmitAnswerModel()
            // Every answer is sent blank, marked wrong and scored 0.0. Only new_answer and the
            // option keys come from the question.
            answerBean.answer = ""
            answerBean.is_right = "0"
            answerBean.question_id = bean.id
            answerBean.score = "0.0"
            answerBean.new_answer = bean.newAnswer
            val stringBuilder = StringBuilder()
            // Option keys are joined in list order with no separator, so keys A, B, C give "ABC"
            // and an empty option list gives "".
            for (option in bean.options) {
                stringBuilder.append(option.key)
            }
            answerBean.newAnswerOptions = stringBuilder.toString()
            answerList.add(answerBean)
        }

        // The start time is the server time minus 3000 ms, so the submitted window always ends at
        // serverTime. For example, a serverTime of 10:00:03 gives date_start 10:00:00.
        var date = DateUtils2.parseToMillis(serverTime)
        date -= 3000

        //开始日期年月日时分秒
        params["date_start"] = DateUtils2.formatTime(date)
        //结束日期年月日时分秒
        params["date_end"] = serverTime
        // The value 3 pairs with the 3000 ms offset above and with the examTime passed to
        // submitExam below, so change all three together.
        params["exam_time"] = "3"
        //答案正确答案的数量
        params["right"] = "0"
        params["submit_type"] = "1"
        params["answer_num"] = "0"
        //提交的答案
        params["answer"] = JsonUtil.toJson(answerList)
        // uploadType 0 marks this as the AI submission rather than the default 1, and
        // UploadErrorHandler receives it on failure. The score "0" and time "3" repeat the values
        // already in params.
        submitExam("0", "3", params, 0)
    }
}
