/*
 * Serializable filter node holding an id and description, with plain string children and nested
 * FilterType children.
 */
package com.meltetor.wzllm.dropmenu;

import java.io.Serializable;
import java.util.List;

public class FilterType implements Serializable {

    public String id;

    public String desc;

    public List<String> child;

    public List<FilterType> childFt;

}
