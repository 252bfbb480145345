/*
 * Receives JPush callbacks: it tags the device on connect, retries alias and tag calls that fail
 * with error 6002 after one minute, posts arriving notifications to the EventBus, and routes
 * opened notifications by their extras. Retries go as delayed messages to a ReceiverHandler built
 * with this receiver. Opening a notification first checks for an app activity on top of a running
 * task, which decides between JPush's default handling and ActivityRouter or bringing the app
 * forward.
 */
package com.solrolor.etccb_android.service;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.util.Log;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.google.gson.Gson;
import com.solrolor.etccb_android.ui.my.message_center.MessageArrivedEvent;
import com.solrolor.etccb_android.utils.ActivityRouter;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * 自定义接收器
 */
public class MyReceiver extends JPushMessageReceiver {
    private static final String TAG = "MyReceiver";
    @SuppressLint("HandlerLeak")
    private final Handler handler = new ReceiverHandler(this);
    Context lastContext;


    public MyReceiver() {
    }

    /**
     * The current time in milliseconds, truncated to int, is the sequence number, so it may be
     * negative. The result arrives later in onAliasOperatorResult.
     */
    public static void bindAlias(Context context, String alias) {
        JPushInterface.setAlias(context, (int) System.currentTimeMillis(), alias);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
        lastContext = context;
        Log.d(TAG, jPushMessage.toString());
        // Error 6002 re-posts the JPushMessage with what 100 to the handler after 60 000 ms. Any
        // other code, success included, is only logged.
        if (jPushMessage.getErrorCode() == 6002) {
            Message msg = Message.obtain();
            msg.what = 100;
            msg.obj = jPushMessage;
            handler.sendMessageDelayed(msg, 1000 * 60);
        } else {
            Log.d(TAG, "onAliasOperatorResult: " + jPushMessage.getErrorCode());
        }
    }

    @Override
    public void onConnected(Context context, boolean connected) {
        super.onConnected(context, connected);
        Log.d(TAG, "onConnected");
        // Runs on every connection callback, whatever the connected flag says, so the tag set is
        // sent again each time.
        addTags(context);
    }

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        super.onMessage(context, customMessage);
        Log.d(TAG, "onMessage");
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageArrived(context, notificationMessage);
        Log.d(TAG, notificationMessage.toString());
        // Subscribers get a MessageArrivedEvent tagged "MyReceiver"; the notification itself is
        // not passed on.
        EventBus.getDefault().post(new MessageArrivedEvent("MyReceiver"));
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        // The default handling in super runs only when no running task has a top activity whose
        // class name contains this string. Otherwise the extras below decide how the app is opened.
        boolean defaultOpened = !isTopActivity(context, "com.solrolor.etccb_android");
        if (defaultOpened) {
            super.onNotifyMessageOpened(context, notificationMessage);
        }
        Log.d(TAG, notificationMessage.notificationExtras);

        String json = notificationMessage.notificationExtras;

        // The token's type lets Gson build a HashMap<String, String> from the extras JSON, from
        // which "type", "activity" and "messageId" are read.
        Type listType = new ExtrasTypeToken(this).getType();
        Gson gson = new Gson();
        HashMap<String, String> extras = gson.fromJson(json, listType);
        if (extras.size()>0){
            String type = extras.get("type");
            String activityId = extras.get("activity");
            String messageId = extras.get("messageId");
            // Type "1" goes through route, "2" through routeWithExtra and "0" is only logged here. A
            // missing or any other type brings the app forward below if the default handling was skipped
            // and the app is in the background.
            if ("1".equals(type)){//跳转指定的activity
                ActivityRouter.INSTANCE.route(context, activityId, "", "", messageId);
            }else if ("2".equals(type)){
                ActivityRouter.INSTANCE.routeWithExtra(context, activityId, "", "", "", messageId);
            }else if ("0".equals(type)){//默认的普通的
                Log.d(TAG, "普通的（默认的），不用管了，直接打开app");
            }
        }
        if (!defaultOpened && !"1".equals(extras.get("type")) && !"2".equals(extras.get("type"))) {
            bringAppToFront(context);
        }

    }

    private void bringAppToFront(Context context) {
        ActivityManager.RunningAppProcessInfo state = new ActivityManager.RunningAppProcessInfo();
        // getMyMemoryState fills in the importance of this process, which decides below whether
        // the launch intent is started.
        ActivityManager.getMyMemoryState(state);
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null && state.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
            // NEW_TASK is required when starting an activity from a context that is not an
            // activity. With RESET_TASK_IF_NEEDED, the launch intent resumes the app's existing
            // task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            context.startActivity(intent);
        }
    }

    @Override
    public void onRegister(Context context, String s) {
        super.onRegister(context, s);
        Log.d(TAG, "onRegister：" + s);


    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onTagOperatorResult(context, jPushMessage);
        lastContext = context;
        Log.e(TAG, jPushMessage.toString());
        // Same retry rule as for aliases, but the message uses what 200 instead of 100.
        if (jPushMessage.getErrorCode() == 6002) {
            Message msg = Message.obtain();
            msg.what = 200;
            msg.obj = jPushMessage;
            handler.sendMessageDelayed(msg, 1000 * 60);
        } else {
            Log.d(TAG, "onTagOperatorResult: " + jPushMessage.getErrorCode());
        }
    }

    private void addTags(Context context) {
        Set<String> tagList = new HashSet<>();
        tagList.add("admin10");
        // Sends a set holding only "admin10", with the same time-based sequence number as
        // bindAlias. The outcome comes back in onTagOperatorResult.
        JPushInterface.setTags(context, (int) System.currentTimeMillis(), tagList);
    }

    /**
     * 判断正在运行的任务中是否有顶部 Activity 的类名包含给定字符串
     *
     * @param context
     * @param packageName 要查找的类名片段
     * @return 是否在前台显示
     */
    public boolean isTopActivity(Context context, String packageName) {
        boolean isTopActivity = false;
        // Asks for up to 100 running tasks; on Android 5.0 and later this returns only the
        // caller's own tasks. Each task's top activity class name gets a substring test, so
        // "com.solrolor.etccb_android" matches any class in that package or below. An empty list
        // gives false.
        List<ActivityManager.RunningTaskInfo> tasksInfo = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(100);
        for (ActivityManager.RunningTaskInfo info : tasksInfo) {
            String className = info.topActivity.getClassName();
            Log.d(TAG, "topActivity-ClassName:" + info.topActivity.getClassName());
            Log.d(TAG, "topActivity-PackageName" + info.topActivity.getPackageName());
            if (className.contains(packageName)) {
                isTopActivity = true;
                break;
            }
        }
        return isTopActivity;
    }
}
