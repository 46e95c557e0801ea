/*
 * Holds the category tree: each top entry has an id, a name and a list of children. A ChildBean
 * has no children field, so the tree is at most two levels deep. Every type is Serializable, which
 * lets DiskLruCacheHelper.put store it.
 */
package com.meltetor.wzllm.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Response of category(): the shop categories, each with its sub-categories.
 */
public class CategoryData implements Serializable {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String id;
        private String name;
        private List<ChildBean> children;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<ChildBean> getChildren() {
            return children;
        }
    }

    public static class ChildBean implements Serializable {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
