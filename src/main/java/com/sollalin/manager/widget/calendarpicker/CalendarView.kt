/*
 * Builds a date-range picker from three parts. CalendarView stacks a seven-column weekday bar over
 * a vertical RecyclerView. CalendarAdapter holds the months, the selection and the options, and
 * makes one row per month. MonthView draws one month's day grid and turns taps into picks. A tap
 * goes from MonthView.onTouchEvent to CalendarAdapter.onDayPicked, which updates the selection,
 * calls the listener and rebinds every row; each MonthView then reads its selected and valid days
 * back from the adapter in bind. All rows share the adapter's colour scheme and read it when they
 * bind and draw.
 */
package com.sollalin.manager.widget.calendarpicker

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import calendar.CalendarColorScheme
import util.date.CalendarUtils
import util.date.DateFormatCache
import util.date.DateFormatter
import util.date.DateRange
import util.date.DayRange
import util.date.RangeListener
import java.util.Calendar
import java.util.Date

/**
 * 日期范围选择：星期栏下是按月排列的日历，点选开始日和结束日。
 * Months, selection and callbacks are set through [adapter]; its refresh() shows them.
 */
class CalendarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val adapter = CalendarAdapter()
    private val weekBar = LinearLayout(context)
    private val monthList = RecyclerView(context)

    /**
     * The week bar must hold its text views before setColorScheme runs at the end, because that
     * loop colours only the children it finds.
     */
    init {
        orientation = VERTICAL
        // CalendarUtils counts weekdays from Sunday, so the bar starts on Sunday too.
        WEEK_NAMES.forEach { name ->
            weekBar.addView(TextView(context).apply {
                // Each label gets width 0 and weight 1, so the bar splits its width into sevenths,
                // as MonthView does for its columns.
                text = name
                gravity = Gravity.CENTER
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
            }, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
        }
        addView(weekBar, LayoutParams(LayoutParams.MATCH_PARENT, dp(context, 36f)))
        monthList.layoutManager = LinearLayoutManager(context)
        monthList.adapter = adapter
        // Height 0 with weight 1 gives the month list all the height left under the 36dp week bar.
        addView(monthList, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
        setColorScheme(CalendarColorScheme())
    }

    /**
     * Rows read adapter.colorScheme when they bind and draw, so the full rebind below repaints
     * months already on screen. The week bar is coloured here directly.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setColorScheme(scheme: CalendarColorScheme) {
        adapter.colorScheme = scheme
        weekBar.setBackgroundColor(scheme.weekBackgroundColor)
        for (i in 0 until weekBar.childCount) {
            (weekBar.getChildAt(i) as TextView).setTextColor(scheme.weekTextColor)
        }
        adapter.notifyDataSetChanged()
    }

    companion object {
        private val WEEK_NAMES = arrayOf("日", "一", "二", "三", "四", "五", "六")

        /**
         * Converts dp to pixels by the screen density and truncates: 36dp at density 3 gives 108
         * px, and 1.5dp at density 1 gives 1.
         */
        internal fun dp(context: Context, value: Float) =
            (value * context.resources.displayMetrics.density).toInt()
    }
}

/**
 * One row per month between the two dates of setDateRange. Setters return the adapter so that
 * they chain; nothing shows until refresh().
 */
class CalendarAdapter : RecyclerView.Adapter<CalendarAdapter.MonthHolder>() {
    /**
     * Internal so that CalendarView can replace it and MonthView can read it; a replacement shows
     * only after a rebind, which setColorScheme does.
     */
    internal var colorScheme = CalendarColorScheme()
    // The months shown run from the month of start to the month of end.
    private val dateRange = DateRange()
    // end stays null while the start day of a new range is picked and the end day is awaited.
    private val selectRange = DateRange()
    private var months: List<Date> = emptyList()
    // When false only the days inside the date range can be picked; the others show as invalid.
    private var optionEnabled = true
    /**
     * In single mode every pick is both the start and the end of the selection, and tagOf gives no
     * tag.
     */
    private var singleSelect = false
    /**
     * Optional; without it festivalOf gives an empty string, and no festival label is drawn.
     */
    private var festivalProvider: DateFormatter? = null
    /**
     * Empty by default. A tag, when not null, is preferred to a festival, so an empty tag draws
     * nothing and hides the festival of the start and end days.
     */
    private var startTag = ""
    private var endTag = ""
    private var listener: RangeListener? = null
    /**
     * Set only while the adapter is attached; refresh() needs it to scroll and skips the scroll
     * while it is null.
     */
    private var recyclerView: RecyclerView? = null

    fun setOptionEnabled(enabled: Boolean) = apply { optionEnabled = enabled }

    fun setSingleSelect(single: Boolean) = apply { singleSelect = single }

    fun setFestivalProvider(provider: DateFormatter) = apply { festivalProvider = provider }

    /**
     * Texts shown under the start and the end day of a range.
     */
    fun setRangeTags(start: String, end: String) = apply {
        startTag = start
        endTag = end
    }

    /**
     * Only stored here; the month list is rebuilt from it in refresh().
     */
    fun setDateRange(start: Date, end: Date) = apply { dateRange.setStart(start).setEnd(end) }

    /**
     * Both ends are set, so the next tap always begins a new range (see onDayPicked).
     */
    fun setSelectRange(start: Date, end: Date) = apply { selectRange.setStart(start).setEnd(end) }

    /**
     * onStart gets each day that starts a range (every pick in single mode), onRange the start and
     * end once the end is picked.
     */
    fun setOnCalendarSelectedListener(listener: RangeListener) = apply { this.listener = listener }

    /**
     * Rebuilds the months and scrolls to the month where the selection starts.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun refresh() {
        months = CalendarUtils.listMonths(dateRange.start as Date?, dateRange.end as Date?)
        notifyDataSetChanged()
        // With no selected start there is nothing to scroll to, but the rows are already rebuilt.
        val start = selectRange.start as Date? ?: return
        // Matches on year and month together; the month alone would also match the same month of
        // another year.
        val position = months.indexOfFirst { month ->
            val monthCalendar = CalendarUtils.getCalendar(month)
            val startCalendar = CalendarUtils.getCalendar(start)
            !CalendarUtils.isFieldDifferent(monthCalendar, startCalendar, Calendar.YEAR) &&
                !CalendarUtils.isFieldDifferent(monthCalendar, startCalendar, Calendar.MONTH)
        }
        // A start outside the listed months gives -1 and no scroll. Offset 0 puts that month's row
        // at the top of the list.
        if (position >= 0) {
            (recyclerView?.layoutManager as LinearLayoutManager?)?.scrollToPositionWithOffset(position, 0)
        }
    }

    /**
     * Four cases start a new range: single mode, no start yet, a finished range (end set), or a
     * day before the start. Example: the start is the 5th and there is no end; picking the 3rd
     * makes it the new start and calls onStart, then picking the 10th calls onRange(3rd, 10th).
     * Picking the start day again ends the range on that same day, because before() is false for
     * equal dates.
     */
    @SuppressLint("NotifyDataSetChanged")
    internal fun onDayPicked(date: Date) {
        val start = selectRange.start as Date?
        // A pick before the start begins a new range instead of ending this one.
        if (singleSelect || start == null || selectRange.end != null || date.before(start)) {
            // In single mode the end equals the start, so the selection is never left open.
            selectRange.setStart(date).setEnd(if (singleSelect) date else null)
            listener?.onStart(date)
        } else {
            selectRange.setEnd(date)
            listener?.onRange(start, date)
        }
        // Every row rebinds, because a new start can clear marks in months far from the tapped
        // one.
        notifyDataSetChanged()
    }

    /**
     * The selected days of month; a range still awaiting its end marks only its start.
     */
    internal fun selectedDays(month: Date): DayRange {
        // With no start yet, an empty DayRange marks no day.
        val start = selectRange.start ?: return DayRange()
        return CalendarUtils.getDayRange(month, DateRange().setStart(start).setEnd(selectRange.end ?: start))
    }

    /**
     * The days of month that lie inside the date range; isSelectable checks against them when
     * options are limited.
     */
    internal fun validDays(month: Date): DayRange = CalendarUtils.getDayRange(month, dateRange)

    internal fun isSelectable(validDays: DayRange, day: Int) = optionEnabled || validDays.containsDay(day)

    /**
     * The cases are checked in this order, so in a one-day range, where minDay equals maxDay, the
     * start tag wins. MonthView asks only for days inside the selection.
     */
    internal fun tagOf(selectedDays: DayRange, day: Int): String? = when {
        singleSelect -> null
        day == selectedDays.minDay -> startTag
        day == selectedDays.maxDay -> endTag
        else -> null
    }

    internal fun festivalOf(date: Date): String = festivalProvider?.format(date) ?: ""

    /**
     * Keeps the list so that refresh() can reach its layout manager.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
    }

    override fun getItemCount() = months.size

    /**
     * Each row is a bold month title above a MonthView. The root needs RecyclerView.LayoutParams
     * because the list is its parent.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MonthHolder {
        val context = parent.context
        val title = TextView(context).apply {
            val padding = CalendarView.dp(context, 12f)
            setPadding(padding, padding, padding, padding / 2)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            setTypeface(null, Typeface.BOLD)
        }
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT
            )
        }
        val monthView = MonthView(context, this)
        root.addView(title)
        root.addView(monthView)
        return MonthHolder(root, title, monthView)
    }

    override fun onBindViewHolder(holder: MonthHolder, position: Int) {
        val month = months[position]
        holder.title.text = DateFormatCache.format(month.time, "yyyy年MM月")
        holder.title.setTextColor(colorScheme.monthTitleTextColor)
        // bind fetches the month's selection, valid days and festivals again, so every rebind
        // shows the adapter's current state.
        holder.monthView.bind(month)
    }

    class MonthHolder(root: View, val title: TextView, val monthView: MonthView) : RecyclerView.ViewHolder(root)
}

/**
 * The days of one month in a seven-column grid; a tap picks the day through the adapter.
 */
@SuppressLint("ViewConstructor")
class MonthView(context: Context, private val adapter: CalendarAdapter) : View(context) {
    /**
     * A fixed row height in pixels; the cell width instead follows the view's width at draw time.
     */
    private val cellHeight = CalendarView.dp(context, 48f)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    private val numberSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15f, resources.displayMetrics)
    private val labelSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10f, resources.displayMetrics)
    private var month = Date()
    private var dayCount = 0
    private var firstWeekday = 0
    private var selected = DayRange()
    private var valid = DayRange()
    /**
     * One label per day, indexed from 0 like day. It is filled in bind, so onDraw makes no calls
     * to the provider.
     */
    private var festivals = arrayOf<String>()

    fun bind(month: Date) {
        this.month = month
        dayCount = CalendarUtils.getDaysInMonth(month)
        firstWeekday = CalendarUtils.getFirstWeekdayIndex(month)
        selected = adapter.selectedDays(month)
        valid = adapter.validDays(month)
        festivals = Array(dayCount) { adapter.festivalOf(CalendarUtils.getDateOfDay(month, it)) }
        // requestLayout is needed because the row count depends on the month; invalidate redraws
        // the marks.
        requestLayout()
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The leading blanks plus the days, rounded up to whole weeks: 31 days starting at weekday
        // 6 need (6 + 31 + 6) / 7 = 6 rows, and 28 days starting at 0 need 4.
        val rows = (firstWeekday + dayCount + 6) / 7
        // Takes whatever width the parent's spec gives, whatever its mode.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), rows * cellHeight)
    }

    override fun onDraw(canvas: Canvas) {
        val scheme = adapter.colorScheme
        val cellWidth = width / 7f
        // The gap around the marks: a 48dp cell at density 3 is 144 px tall, so the inset is 12
        // px.
        val inset = cellHeight / 12f
        for (day in 0 until dayCount) {
            // The cell index counts the leading blanks, so day 0 sits in row 0 at column
            // firstWeekday.
            val cell = firstWeekday + day
            val left = cell % 7 * cellWidth
            val top = (cell / 7 * cellHeight).toFloat()
            // End days get a rounded box inside the cell. The days between get a full-width strip,
            // so neighbouring cells join into one band.
            val isEnd = day == selected.minDay || day == selected.maxDay
            val inRange = selected.containsDay(day)
            val selectable = adapter.isSelectable(valid, day)
            if (isEnd) {
                paint.color = scheme.daySelectBackgroundColor
                canvas.drawRoundRect(left + inset, top + inset, left + cellWidth - inset, top + cellHeight - inset, inset, inset, paint)
            } else if (inRange) {
                paint.color = scheme.daySelectRangeBackgroundColor
                canvas.drawRect(left, top + inset, left + cellWidth, top + cellHeight - inset, paint)
            }
            // Selection colours are checked before the invalid colour, so a selected day outside
            // the valid range still shows as selected.
            val textColor = when {
                isEnd -> scheme.daySelectTextColor
                inRange -> scheme.daySelectRangeTextColor
                !selectable -> scheme.dayInvalidTextColor
                else -> scheme.dayNormalTextColor
            }
            val centerX = left + cellWidth / 2
            paint.color = textColor
            paint.textSize = numberSize
            // day is 0-based, so the number shown is day + 1. Its baseline sits at the middle of
            // the cell, and the label's baseline at 80% of the cell height.
            canvas.drawText((day + 1).toString(), centerX, top + cellHeight * 0.5f, paint)
            // The start or end tag takes the place of a festival name.
            val tag = if (inRange) adapter.tagOf(selected, day) else null
            val label = tag ?: festivals[day]
            if (label.isNotEmpty()) {
                // Only festival names get the stress colour; tags, end days and unselectable days
                // keep the day's text colour.
                paint.color = if (tag != null || isEnd || !selectable) textColor else scheme.dayStressTextColor
                paint.textSize = labelSize
                canvas.drawText(label, centerX, top + cellHeight * 0.8f, paint)
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // A scroll of the month list cancels the touch, so only a tap reaches ACTION_UP here.
        if (event.action == MotionEvent.ACTION_UP && width > 0) {
            // Clamped because a touch at the very right edge gives x / cellWidth = 7.
            val column = (event.x / (width / 7f)).toInt().coerceIn(0, 6)
            // Example: with firstWeekday 3, a tap in row 1, column 0 gives 7 + 0 - 3 = 4, the
            // fifth day. A tap in row 0, column 1 gives -2, a blank cell, which the range check
            // below ignores.
            val day = (event.y / cellHeight).toInt() * 7 + column - firstWeekday
            if (day in 0 until dayCount && adapter.isSelectable(valid, day)) {
                adapter.onDayPicked(CalendarUtils.getDateOfDay(month, day))
            }
        }
        // Claiming every event keeps the gesture coming to this view until ACTION_UP.
        return true
    }
}
