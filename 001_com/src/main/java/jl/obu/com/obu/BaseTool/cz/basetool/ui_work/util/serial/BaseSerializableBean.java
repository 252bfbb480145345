/*
 * Empty Serializable base class with a fixed serialVersionUID so its own serialized form stays
 * stable.
 */
package jl.obu.com.obu.BaseTool.cz.basetool.ui_work.util.serial;

import java.io.Serializable;

public class BaseSerializableBean implements Serializable {
    private static final long serialVersionUID = -1466479389299512377L;

}
