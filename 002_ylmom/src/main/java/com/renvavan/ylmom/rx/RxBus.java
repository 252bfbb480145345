/*
 * A process-wide event bus: one lazily created instance wraps a serialized PublishSubject, post
 * wraps each object with an int code, and toObservable filters by code and runtime type and then
 * casts. Subscribers see only events posted after they subscribe.
 */
package com.renvavan.ylmom.rx;

import rx.Observable;
import rx.functions.Func1;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * 事件总线：post(code, 对象)，toObservable(code, 类型)只收到该code且该类型的对象
 */
public class RxBus {

    /**
     * volatile so the double-checked lock in getDefault publishes a fully built instance.
     */
    private static volatile RxBus defaultInstance;
    /**
     * SerializedSubject serializes concurrent onNext calls from different threads, as a bare
     * PublishSubject's contract requires.
     */
    private final Subject<Object, Object> bus = new SerializedSubject<>(PublishSubject.create());

    public static RxBus getDefault() {
        if (defaultInstance == null) {
            synchronized (RxBus.class) {
                if (defaultInstance == null) {
                    defaultInstance = new RxBus();
                }
            }
        }
        return defaultInstance;
    }

    public void post(int code, Object o) {
        bus.onNext(new Message(code, o));
    }

    public <T> Observable<T> toObservable(final int code, final Class<T> eventType) {
        return bus.ofType(Message.class)
                .filter(new Func1<Message, Boolean>() {
                    @Override
                    public Boolean call(Message message) {
                        // isInstance is false for null, so a posted null reaches no subscriber; an
                        // object of a subclass of eventType does match.
                        return message.code == code && eventType.isInstance(message.object);
                    }
                })
                .map(new Func1<Message, T>() {
                    @Override
                    public T call(Message message) {
                        return eventType.cast(message.object);
                    }
                });
    }

    private static class Message {
        private final int code;
        private final Object object;

        Message(int code, Object object) {
            this.code = code;
            this.object = object;
        }
    }
}
