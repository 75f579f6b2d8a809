/*
 * Forwards each progress callback to its FetchBitmapTask as a two-element Long array, progress
 * then max, through the task's publish helper.
 */
package app.cast.notification;

public final class ProgressReporter extends ProgressPublisherStub
{
	public final FetchBitmapTask task;

	public ProgressReporter(FetchBitmapTask task, FetchListener fetchListener)
	{
		super();
		this.task = task;
	}

	@Override
	public final void onProgress(long progress, long max)
	{
		FetchBitmapTask task = this.task;
		Long[] longArray = new Long[] { Long.valueOf(progress), Long.valueOf(max) };
		FetchBitmapTask.publish(task, longArray);
	}
}
