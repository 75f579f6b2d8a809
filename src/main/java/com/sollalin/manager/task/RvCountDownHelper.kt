/*
 * Tracks adapter positions whose rows show a countdown and refreshes them once per second on the
 * main thread. addItem records a position and starts an RxJava interval. On each tick, every
 * tracked position that is currently laid out is passed to the optional binder and then notified
 * with a payload. The data observer shifts or drops tracked positions as items are inserted,
 * moved, removed or fully changed, so each one keeps pointing at its item. The timer disposes
 * itself on the first tick that finds nothing tracked, and addItem restarts it.
 */
package com.sollalin.manager.task

import android.util.Log
import androidx.recyclerview.widget.RecyclerView
import app.binding.ViewHolderBinder
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers as a_2
import io.reactivex.rxjava3.core.Observable as d_2
import io.reactivex.rxjava3.disposables.Disposable as b_2
import java.util.concurrent.TimeUnit

class RvCountDownHelper(
    val adapter: RecyclerView.Adapter<*>,
    private val recyclerView: RecyclerView,
) {

    /**
     * Holders are mutable, so the observers update positions in place and removal matches by
     * identity.
     */
    private val countDownItems = mutableListOf<IntValueHolder>()

    private var timeCollectListener: ViewHolderBinder? = null

    init {
        // Keep the tracked positions in sync with changes to the adapter's data.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {

            override fun onChanged() {
                // A full data change leaves no position reliable, so all tracking is dropped and
                // the timer stops itself on its next tick.
                clearItems()
                super.onChanged()
            }

            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                countDownItems.forEach {
                    // Inserting 2 items at 3 turns 5 into 7; a tracked 3 also moves to 5, because
                    // the new items go in before it.
                    if (it.value >= positionStart) {
                        it.value = it.value + itemCount
                    }
                }
                super.onItemRangeInserted(positionStart, itemCount)
            }

            // The entry at fromPosition takes toPosition and entries in between shift by one.
            // itemCount is not used.
            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
                // Moving 2 to 5 turns 2 into 5 and 3..5 into 2..4; moving 5 to 2 turns 2..4 into
                // 3..5.
                countDownItems.forEach {
                    if (it.value == fromPosition) {
                        it.value = toPosition
                    } else if (fromPosition < toPosition && it.value in (fromPosition + 1)..toPosition) {
                        it.value = it.value - 1
                    } else if (fromPosition > toPosition && it.value in toPosition until fromPosition) {
                        it.value = it.value + 1
                    }
                }
                super.onItemRangeMoved(fromPosition, toPosition, itemCount)
            }

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                val updateHolder = mutableListOf<IntValueHolder>()
                countDownItems.forEach {
                    // Removing 2 items at 3 turns 6 into 4, drops 3 and 4, and leaves 1 alone.
                    if (it.value >= positionStart + itemCount) {
                        it.value = it.value - itemCount
                    } else if (it.value >= positionStart) {
                        updateHolder.add(it)
                    }
                }
                // Holders are collected first and removed afterwards, so the list is not changed
                // while forEach walks it.
                if (updateHolder.isNotEmpty()) {
                    updateHolder.forEach {
                        countDownItems.removeIf { entry -> entry === it }
                    }
                }

                super.onItemRangeRemoved(positionStart, itemCount)
            }
        })
    }

    fun addItem(position: Int) {
        val holder = IntValueHolder(position)
        if (!countDownItems.contains(holder)) {
            countDownItems.add(holder)
            // startTimer does nothing while a subscription is live, so adding items during ticking
            // never creates a second timer.
            startTimer()
        }
    }

    fun clearItems() {
        countDownItems.clear()
    }

    private var timerDisposable: b_2? = null

    fun startTimer() {
        if (timerDisposable == null || timerDisposable!!.isDisposed) {
            // The first refresh fires at once, then every 1000 ms, and observeOn keeps
            // RecyclerView access on the main thread.
            timerDisposable = d_2.interval(
                0,
                1000,
                TimeUnit.MILLISECONDS
            ).observeOn(a_2.mainThread())
                .subscribe({
                    // A tick already queued on the main thread can still arrive after dispose, so
                    // it is checked first.
                    if (!timerDisposable!!.isDisposed) {
                        if (countDownItems.isEmpty()) {
                            timerDisposable!!.dispose()
                        } else {
                            for (holder in countDownItems) {
                                // Positions that have no laid-out view are skipped for this tick.
                                recyclerView.layoutManager?.findViewByPosition(holder.value)
                                    ?.also {
                                        timeCollectListener?.also { binder ->
                                            val itemHolder =
                                                recyclerView.findViewHolderForLayoutPosition(
                                                    holder.value
                                                )
                                            // The !! assumes a view holder exists whenever
                                            // findViewByPosition returned a view.
                                            binder.onBindAt(itemHolder!!, holder.value)
                                        }
                                        // Payload 0 means the adapter receives a non-empty
                                        // payloads list for this change.
                                        adapter.notifyItemChanged(holder.value, 0)
                                    }
                            }
                        }
                    }
                }, { throwable ->
                    Log.w("RvCountDownHelper", "Countdown timer error", throwable)
                    // After onError the subscription is already disposed, so this call builds a
                    // new timer.
                    startTimer()
                })
        }
    }

    fun stopTimer() {
        // Tracked positions are kept, so a later startTimer resumes refreshing them.
        if (timerDisposable?.isDisposed == false) {
            timerDisposable?.dispose()
        }
    }

    /**
     * Without a binder, each tick only calls notifyItemChanged.
     */
    fun setOnTimeCollectListener(listener: ViewHolderBinder) {
        timeCollectListener = listener
    }
}
