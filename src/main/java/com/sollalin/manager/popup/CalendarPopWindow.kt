/*
 * Shows a calendar popup that lets the user pick either a date range or a single day and reports
 * the choice as formatted strings. Callers configure it before it is shown: setSingleSelect
 * switches the mode, setSelectBegin and setSelectEnd preset the range, and the other setters
 * register callbacks. onCreate reads those settings once to set up the calendar adapter, and the
 * adapter then reports picks through onStart and onRange, which only store dates. The confirm
 * button formats the stored dates, calls the matching listener and dismisses, and dismissing
 * notifies the dismiss listener.
 */
package com.sollalin.manager.popup

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import calendar.CalendarColorScheme
import util.date.RangeListener
import com.lxj.xpopup.impl.PartShadowPopupView
import com.sollalin.manager.R
import com.sollalin.manager.util.DateUtils
import com.sollalin.manager.widget.calendarpicker.CalendarView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Description: 时间选择弹窗
 */

class CalendarPopWindow(context: Context) : PartShadowPopupView(context), View.OnClickListener, RangeListener {

    //弹窗消失监听
    private var dismissListener: (() -> Unit)? = null
    //时间范围选择监听
    private var dateSelectListener: ((begin: String, end: String) -> Unit)? = null
    //单项选择时间监听
    private var singleSelectListener: ((date: String) -> Unit)? = null
    //范围时间（起始）
    private var selectBegin: Date? = null
    //范围时间（结束）
    private var selectEnd: Date? = null
    //范围时间（单项）
    private var singleDate: Date? = null
    //是否为单项选择
    private var singleSelect = false

    override fun getImplLayoutId() = R.layout.dialog_date_picker

    private lateinit var calendarPicker: CalendarView
    private lateinit var imgDelete: ImageView
    private lateinit var tvConfirm: TextView
    /**
     * Working range sent on confirm; seeded in onCreate, updated by onRange and cleared by the
     * delete button.
     */
    private var rangeBegin: Date? = null
    private var rangeEnd: Date? = null


    override fun onStart(date: Date) {
        singleDate = date
    }

    override fun onRange(begin: Date, end: Date) {
        rangeBegin = begin
        rangeEnd = end
    }

    override fun dismiss() {
        super.dismiss()
        // Runs after the popup's own dismiss, so on confirm the select listener fires first and
        // this one second.
        dismissListener?.invoke()
    }

    override fun onCreate() {
        super.onCreate()
        calendarPicker = findViewById(R.id.calendar_view)
        imgDelete = findViewById(R.id.img_delete)
        tvConfirm = findViewById(R.id.tv_confirm)
        imgDelete.setOnClickListener(this)
        tvConfirm.setOnClickListener(this)
        val scheme = CalendarColorScheme()
        scheme.dayInvalidTextColor(ContextCompat.getColor(context,R.color.color_EEEEEE))
            .dayStressTextColor(ContextCompat.getColor(context,R.color.color_BFBFBF))
            .daySelectTextColor(ContextCompat.getColor(context,R.color.white))
            .daySelectRangeTextColor(ContextCompat.getColor(context,R.color.color_DD594A))
            .dayNormalTextColor(ContextCompat.getColor(context,R.color.color_BFBFBF))
            .daySelectBackgroundColor(ContextCompat.getColor(context,R.color.color_DD594A))
            .daySelectRangeBackgroundColor(ContextCompat.getColor(context,R.color.color_FFF3F0))
            .weekTextColor(ContextCompat.getColor(context,R.color.color_BFBFBF))
            .weekBackgroundColor(ContextCompat.getColor(context,R.color.color_F7F8FA))
            .monthTitleTextColor(ContextCompat.getColor(context,R.color.color_303030))
        //初始化日期数据
        val currentTime = System.currentTimeMillis()
        // The pickable window runs from six months back (held in endDate) to now, and without
        // preset bounds the initial selection runs from one month back to now; so with neither
        // setter called, the last month is selected inside a six-month window.
        val calendarStart = Calendar.getInstance()
        calendarStart.time = Date()
        calendarStart.add(Calendar.MONTH,-1)
        val startDate = calendarStart.time
        val currentDate = Date(currentTime)
        val calendarEnd = Calendar.getInstance()
        calendarEnd.time = Date()
        calendarEnd.add(Calendar.MONTH,-6)
        val endDate = calendarEnd.time
        calendarPicker.setColorScheme(scheme)
        // singleSelect is read only here, so setSingleSelect must be called before the popup is
        // created for the mode to change.
        calendarPicker.adapter
            .setOptionEnabled(false)
            .setSingleSelect(singleSelect)
            .setFestivalProvider { date -> getHolidayName(date) }
            .setRangeTags("开始","结束")
            .setDateRange(endDate, currentDate)
            .setSelectRange(selectBegin ?: startDate, selectEnd ?:currentDate)
            .refresh()
        calendarPicker.adapter.setOnCalendarSelectedListener(this)
        // Seeded with the same bounds shown as selected, so confirming without touching the
        // calendar returns the initial range.
        rangeBegin = selectBegin ?: startDate
        rangeEnd = selectEnd ?: currentDate
    }

    override fun onClick(view: View?) {
        when(view?.id){
            R.id.img_delete->{
                rangeBegin = null
                rangeEnd = null
                // Only the display is reset to today; the stored range stays null, so a confirm
                // right after this sends two empty strings unless a new range is picked.
                calendarPicker.adapter.setSelectRange(Date(),Date()).refresh()
            }
            R.id.tv_confirm->{
                if (singleSelect){
                    // Single mode sends a date-only string, or an empty string when no day was
                    // tapped, since singleDate is set only by onStart.
                    val singleTime = if (singleDate==null) "" else DateUtils.formatTime(singleDate!!.time,"yyyy-MM-dd")
                    singleSelectListener?.invoke(singleTime)
                }else{
                    // Range mode sends both date and time, so a begin Date at midnight formats as
                    // the day followed by 00:00:00.
                    val beginTime = if (rangeBegin==null) "" else DateUtils.formatTime(rangeBegin!!.time,"yyyy-MM-dd HH:mm:ss")
                    val endTime = if (rangeEnd==null) "" else DateUtils.formatTime(rangeEnd!!.time,"yyyy-MM-dd HH:mm:ss")
                    dateSelectListener?.invoke(beginTime,endTime)
                }
                dismiss()
            }
        }
    }

    fun setSingleSelect(singleSelect:(date:String)->Unit){
        this.singleSelectListener = singleSelect
        // Besides storing the callback, this switches the popup to single mode; no call here
        // switches it back.
        this.singleSelect = true
    }

    fun setDateSelect(dateSelect:(begin:String,end:String)->Unit){
        this.dateSelectListener = dateSelect
    }

    fun setDismissLister(dismissListener:()->Unit){
        this.dismissListener = dismissListener
    }

    fun setSelectBegin(selectBegin:Date){
        this.selectBegin = selectBegin
    }

    fun setSelectEnd(selectEnd:Date){
        this.selectEnd = selectEnd
    }

    companion object{
        /**
         * 获取日期对应的节日
         * @param date 时间
         * @return 节日名称
         */
        fun getHolidayName(date: Date):String{
            // Only month and day are matched, formatted as MMdd, so the year is ignored; for
            // example the first of March formats as "0301", which is not listed, so the result is
            // the empty string.
            var time = ""
            val sdf = SimpleDateFormat("MMdd", Locale.PRC)
            when(sdf.format(date)){
                "0101"->time = "元旦节"
                "0214"->time = "情人节"
                "0308"->time = "妇女节"
                "0312"->time = "植树节"
                "0401"->time = "愚人节"
                "0501"->time = "劳动节"
                "0504"->time = "青年节"
                "0601"->time = "儿童节"
                "0701"->time = "建党节"
                "0801"->time = "建军节"
                "0910"->time = "教师节"
                "1001"->time = "国庆节"
                "1111"->time = "光棍节"
                "1225"->time = "圣诞节"
            }
            return time
        }
    }

}
