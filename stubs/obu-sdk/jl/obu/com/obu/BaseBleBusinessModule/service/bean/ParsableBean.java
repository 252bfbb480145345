// Stand-in for ParsableBean of the OBU SDK (jl.obu...service.bean): a record the SDK fills from the hex the OBU
// answered, and copies into another of its kind.
package jl.obu.com.obu.BaseBleBusinessModule.service.bean;

public interface ParsableBean<T> {
    void setData(String hex);

    void copyPropertyTo(T other);
}
