/*
 * Trains a shared classifier on a background thread and hands it out, waiting for training when
 * needed; each classification runs on its own single-thread executor. startTraining must come
 * before getInstance or isLoading, which read loadTask. Training and classifying both go through
 * ClassifierCore.payload, so all instances share that state.
 */
package text.classifier;

import android.content.Context;

import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Text classifier.
 */
public class CodeClassifier {
    public static volatile CodeClassifier instance;
    public static Future loadTask;

    public static class TrainTask implements Callable{
        public Context context;
        public TrainTask(Context context) {
            this.context = context;
        }

        @Override
        public CodeClassifier call() throws IOException {
            return new CodeClassifier(context);
        }
    }

    public static class ClassifyTask implements Callable<String> {
        public String text;
        public ClassifyTask(String text) {
            this.text = text;
        }

        @Override
        public String call()  {
            return ClassifierCore.payload.classify(text);
        }
    }

    public CodeClassifier(Context context) throws IOException {
        ClassifierCore.payload.train(context);
    }

    /**
     * When the background result is unavailable, builds the instance synchronously under a lock on
     * ClassifierCore.class, re-checking inside; otherwise returns the one isLoading stored.
     */
    public static CodeClassifier getInstance(Context context) throws IOException {
        if(isLoading()){
            synchronized (ClassifierCore.class) {
                if(isLoading()) {
                    instance = new CodeClassifier(context);
                }
            }
        }
        return instance;
    }

    public static void startTraining(Context context){
        if(instance != null) throw new IllegalStateException("Attempt to train code classifier twice.\nIt should be initialized once at start to make train asynchronously.");
        // Shutting the executor down right after submit lets its thread end once training
        // finishes.
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        loadTask = executorService.submit(new TrainTask(context));
        executorService.shutdown();
    }

    /**
     * Waits for a running training task; returns true when the instance still has to be created.
     */
    public static boolean isLoading() {
        // Blocks until training ends: success stores the instance and returns false; failure or
        // interruption (flag restored) returns true, as does a cancelled task.
        if(instance == null) {
            if(!loadTask.isCancelled()) {
                try {
                    instance = (CodeClassifier) loadTask.get();
                    return false;
                } catch (InterruptedException | ExecutionException e) {
                    if (e instanceof InterruptedException) Thread.currentThread().interrupt();
                    e.printStackTrace();
                    return true;
                }
            }else{
                return true;
            }
        }
        return false;
    }

    public Future classifyAsync(String text){
        // Each call gets its own executor, shut down after submit so the thread ends with the
        // task; the Future yields the label string.
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        Future result = executorService.submit(new ClassifyTask(text));
        executorService.shutdown();
        return result;
    }

    public boolean isTrainingStarted(){
        return loadTask != null;
    }
}
