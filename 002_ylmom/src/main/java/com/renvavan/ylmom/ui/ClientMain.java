/*
 * Keeps a TCP connection to a push server whose host comes from the rewritten base URL and whose
 * port comes from the app.server.push system property, 8081 by default. Each sendSockerToServe
 * overload opens the socket on a background thread and starts a heartbeat thread, plus a receive
 * thread depending on the overload. These threads share running, socket, lastSendTime and
 * socketJson. Connection, receive and heartbeat-send errors are posted on RxBus with code 1022.
 */
package com.renvavan.ylmom.ui;

import android.os.Looper;

import com.renvavan.ylmom.http.utils.RetrofitHelper;
import com.renvavan.ylmom.rx.RxBus;
import com.renvavan.ylmom.utils.LogUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.HttpUrl;
import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class ClientMain
{
	private Socket socket;
	private long lastSendTime;
	private boolean isSendNoTime = true,isNoTimeReceive;
	private int port = Integer.getInteger("app.server.push", 8081);
	private String serverIp = HttpUrl.parse(RetrofitHelper.rewrite("http://push.server.example/")).host();
	/**
	 * The field is volatile so that a change made by stop or by the RxBus callback is seen by the
	 * loops running on other threads.
	 */
	private volatile boolean running = false;
	private ConcurrentHashMap<Class, ObjectAction> actionMapping = new ConcurrentHashMap<>();
	ObjectAction objectAction;
	long checkDelay = 10;
	long keepAliveDelay = 5000;//心跳发送间隔
	private	CompositeSubscription searshSubscription;
	private String socketJson ;

	public ClientMain(String serverIp, int port) {
	}
	public void setOnObjectAction(ObjectAction action) {
		objectAction = action;
	}
	public void sendSockerToServe(String json){
		isSendNoTime = true;
		socketJson = json;
		LogUtil.d("长连接json ="+json);
		(new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					start(json,serverIp, port);
				} catch (IOException e) {
					e.printStackTrace();
					LogUtil.e("========sendSockerToServe========"+e.toString());
					stop();
					RxBus.getDefault().post(1022,500);
				}
			}
		})).start();

	}
	/**
	 * This is the configurable variant: time replaces keepAliveDelay for this instance, and the
	 * receive thread starts only when isReceive is true. The outer catch covers only thread
	 * creation; connection errors are handled inside the thread.
	 */
	public void sendSockerToServe(String json,long time,boolean isReceive){
		keepAliveDelay = time;
		isNoTimeReceive  = isReceive;
		try{
			isSendNoTime = false;
			socketJson = json;
			LogUtil.d("长连接json ="+json);
			(new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						socket = new Socket(serverIp, port);
						LogUtil.i("本地端口："+socket.getLocalPort());
						lastSendTime = System.currentTimeMillis();
						running = true;
						(new Thread(new Runnable() {
							@Override
							public void run() {
								KeepAliveWatch();
							}
						})).start();
						if(isReceive){
							(new Thread(new Runnable() {
								@Override
								public void run() {
									ReceiveWatch();
								}
							})).start();
						}

					} catch (IOException e) {
						e.printStackTrace();
						LogUtil.e("========sendSockerToServe===time====="+e.toString());
						stop();
						RxBus.getDefault().post(1022,500);
					}
				}
			})).start();

		}catch (Exception e){
			e.printStackTrace();
		}


	}

	public void start(final String json, String serverIp, int port) throws UnknownHostException, IOException{
			socket = new Socket(serverIp, port);
			LogUtil.i("本地端口："+socket.getLocalPort());
			lastSendTime = System.currentTimeMillis();
			running = true;
		(new Thread(new Runnable() {
			@Override
			public void run() {
				ReceiveWatch();
			}
		})).start();
		(new Thread(new Runnable() {
			@Override
			public void run() {
				KeepAliveWatch();
			}
		})).start();


	}

	private void ReceiveWatch() {
		Looper.prepare();
		while(running){
			try {
				InputStream in = socket.getInputStream();
				if(in.available() <= 0){
					Thread.sleep(10);
				}else{
					// The buffer is sized to the bytes already waiting plus 10, so one read
					// normally drains them; for example, 200 available bytes give a 210-byte
					// buffer.
					byte [] buffer = new byte[in.available()+10];
					int len;
					if((len=in.read(buffer))!=-1){
						String category = new String(buffer, 0, len);
						LogUtil.i("接收：\t" + category);
						// The payload is a String, so only an action registered under String.class
						// is found; otherwise the action from setOnObjectAction is used, and it
						// must be set before data arrives.
						ObjectAction action = actionMapping.get(category.getClass());
						if(action == null){
							action = objectAction;
						}
						action.doAction(category, ClientMain.this);
					}else{
						break;
					}
				}
			}

			catch(Exception e){
				// Any error, including a socket closed by stop, stops the connection and posts
				// code 1022 with 500; running is then false, so the loop ends.
				e.printStackTrace();
					stop();
					RxBus.getDefault().post(1022,500);

				LogUtil.e("========ReceiveWatch========"+e.toString());
			}

		}
		Looper.myLooper().quit();
		Looper.loop();
	}

	private void KeepAliveWatch() {
		Looper.prepare();
		// The RxBus subscription is made at most once per instance, because searshSubscription
		// stays non-null afterwards; a later connection reuses it.
		if(searshSubscription == null){
			Subscription mSubscription = RxBus.getDefault().<Integer>toObservable(2000,Integer.class)
					.subscribe(new Action1<Integer>() {
						@Override
						public void call(Integer integer) {
							if(integer == 1){//收到1时关闭长连接
								running = false;
							}
						}
					});
			if(searshSubscription==null){
				searshSubscription = new CompositeSubscription();
			}
			searshSubscription.add(mSubscription);
		}

		// If stop ran before this thread got here, the subscription is dropped and the loop below
		// is skipped.
		if(!running){
			if(searshSubscription!=null){
				if(searshSubscription.hasSubscriptions()){
					searshSubscription.unsubscribe();
				}

			}

		}
		while(running){
			if(System.currentTimeMillis() - lastSendTime > keepAliveDelay){
				try {
					ClientMain.this.sendObject(socketJson);
					LogUtil.i("socketJson===  "+ running+"  ======"+socketJson);
				} catch (IOException e) {
					// A failed send does not stop the connection: code 1022 is posted and the send
					// is retried every keepAliveDelay, once every 5 s by default, until running is
					// cleared.
					RxBus.getDefault().post(1022,500);
					LogUtil.e("======KeepAliveWatch=========="+e.toString());
					e.printStackTrace();
				}
					lastSendTime = System.currentTimeMillis();
			}else{
				try {
					Thread.sleep(checkDelay);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
		// Looper.loop() does not return until the looper is quit, so it is quit first and this
		// thread ends after the heartbeat ends.
		Looper.myLooper().quit();
		Looper.loop();
	}

	/**
	 * The heartbeat loop reads socketJson again on each send, so the new payload goes out with the
	 * next heartbeat.
	 */
	public void setSendJson(String json){
		socketJson = json;
	}
	/**
	 * Clears the flag, closes the socket and notifies the KeepAliveWatch subscription.
	 */
	public void stop(){

		if(running){
			running = false;
		}
		// This runs even when running was already false, so repeated calls close the socket and
		// post again; closeSocket skips a null socket.
		closeSocket(socket);
		RxBus.getDefault().post(2000,1);//取消长连接
		LogUtil.d("=====stop==running======="+"===stop=="+running);

	}

	private void closeSocket(Socket s){
		if(s != null){
			try {
				s.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public void addActionMap(Class<Object> cls, ObjectAction action){
		actionMapping.put(cls, action);
	}
	/**
	 * This uses the same wire format as the heartbeat, default-charset bytes with no framing, and
	 * it throws NullPointerException before any socket has been opened.
	 */
	public void sendObject(String message) throws IOException{
		OutputStream oos = socket.getOutputStream();
		oos.write(message.getBytes());
		LogUtil.i("发送：\t" + message);
		oos.flush();
	}


	public interface ObjectAction{
		void doAction(Object object, ClientMain client);
	}

	public static final class DefaultObjectAction implements ObjectAction{
		@Override
		public void doAction(Object object, ClientMain client){
			LogUtil.i("处理：\t" + object.toString());
		}
	}


}
