/*
 * Keeps a raw TCP connection open to a push server and exchanges plain strings over it. Starting
 * the connection spawns two threads that share the running flag, the socket and lastSendTime. One
 * thread repeats a fixed JSON heartbeat, and the other polls for incoming bytes and hands each
 * chunk to an ObjectAction. Either thread calls stop on an I/O error, which clears the flag so
 * both loops end.
 */
package com.renvavan.ylmom.ui;

import android.os.Looper;

import com.renvavan.ylmom.http.utils.RetrofitHelper;
import com.renvavan.ylmom.utils.LogUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.HttpUrl;

public class Client
{
	private Socket socket;
	private long lastSendTime;
	private int port;
	private String serverIp;
	private boolean running = false;
	private ConcurrentHashMap<Class, ObjectAction> actionMapping = new ConcurrentHashMap<Class, ObjectAction>();

	/**
	 * The call is ignored while this instance is running. Otherwise the socket is opened by this
	 * instance, on a background thread, since Android forbids network access on the
	 * main thread.
	 */
	public void sendSockerToServe(String json){
		if(!running){
			// The host comes from the rewritten base URL and the port is fixed at 8081; these
			// overwrite whatever the constructor set.
			String HOST = HttpUrl.parse(RetrofitHelper.rewrite("http://192.168.0.110/")).host();
			int PROT = 8081;
			final String json1 = json;
			serverIp = HOST;
			port = PROT;
			final Client client = this;
			LogUtil.d("长连接json ="+json);
			(new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						client.start(json1);
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			})).start();

		}

	}

	public Client(String serverIp, int port){
		this.serverIp = serverIp;
		this.port = port;
	}

	public void start(String json) throws UnknownHostException, IOException{
		if(!running){
			// new Socket blocks until it connects; if it fails, running stays false and the
			// exception goes to the caller.
			socket = new Socket(serverIp, port);
			LogUtil.i("本地端口："+socket.getLocalPort());
			// Seeding the heartbeat clock here means the first heartbeat goes out only after
			// keepAliveDelay, not at once.
			lastSendTime = System.currentTimeMillis();
			running = true;
			(new Thread(new KeepAliveWatchDog(json))).start();
			(new Thread(new ReceiveWatchDog())).start();
		}

	}

	/**
	 * This clears the flag and closes the socket, and both loops exit at their next check.
	 */
	public void stop(){
		if(running){
			running = false;
			try {
				socket.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		LogUtil.e("=====stop==running======="+"===stop=="+running);

	}

	public Boolean isRunning(){
		return running;
	}

	public void addActionMap(Class<Object> cls, ObjectAction action){
		actionMapping.put(cls, action);
	}
	/**
	 * The message is written in the platform default charset with no delimiter or length prefix;
	 * socket is null until start succeeds, so an earlier call throws NullPointerException.
	 */
	public void sendObject(String message) throws IOException{
		OutputStream oos = socket.getOutputStream();
		oos.write(message.getBytes());
		LogUtil.i("发送：\t" + message);
		oos.flush();
	}

	class ReceiveWatchDog implements Runnable{
		@Override
		public void run(){
			Looper.prepare();
			while(isRunning()){
				try {
					LogUtil.e("====KeepAliveWatchDog===running========="+isRunning());
					InputStream in = socket.getInputStream();
					if(in.available() <= 0){
						Thread.sleep(10);
					}else{
						// Each read takes at most 1024 bytes, so a longer message reaches doAction
						// in several pieces.
						byte[] buffer = new byte[1024];
						int len;
						if((len=in.read(buffer))!=-1){
							String category = new String(buffer, 0, len);
							LogUtil.i("接收：\t" + category);
							// The payload is always a String, so this looks up the action
							// registered under String.class; without one, DefaultObjectAction only
							// logs the text.
							ObjectAction action = actionMapping.get(category.getClass());
							if(action == null){
								action = new DefaultObjectAction();
							}
							action.doAction(category, Client.this);

						}else{
							break;
						}
					}
				}

				catch(Exception e){
					e.printStackTrace();
					LogUtil.e("================"+e.toString());
					Client.this.stop();
				}

			}
			Looper.myLooper().quit();
			Looper.loop();
		}
	}

	class KeepAliveWatchDog implements Runnable{
		long checkDelay = 10;
		long keepAliveDelay = 15000;
		String json = "";
		public KeepAliveWatchDog(String json) {
			this.json = json;
		}
		public void run(){
			while(isRunning()){
				// The loop polls every checkDelay (10 ms); with keepAliveDelay at 15000, a
				// connection started at t=0 sends its first heartbeat just after t=15000 ms and
				// the next about 15 s later.
				if(System.currentTimeMillis() - lastSendTime > keepAliveDelay){
					try {
						LogUtil.e("====KeepAliveWatchDog===running========="+isRunning());
						Client.this.sendObject(json);

					} catch (IOException e) {
						LogUtil.e("================"+e.toString());
						e.printStackTrace();
						Client.this.stop();
					}
					lastSendTime = System.currentTimeMillis();
				}else{
					try {
						Thread.sleep(checkDelay);
					} catch (InterruptedException e) {
						e.printStackTrace();
						LogUtil.e("================"+e.toString());
						Client.this.stop();
					}
				}
			}
		}
	}

	public interface ObjectAction{
		public void doAction(Object object, Client client);
	}

	public static final class DefaultObjectAction implements ObjectAction{
		@Override
		public void doAction(Object object, Client client){
			LogUtil.i("处理：\t" + object.toString());
		}
	}
}
