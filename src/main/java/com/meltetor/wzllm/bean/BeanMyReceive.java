package com.meltetor.wzllm.bean;

/**
 * Response of MyMember: a is the total, b and c the first and second degree referrals.
 */
public class BeanMyReceive {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private LevelBean a;
        private LevelBean b;
        private LevelBean c;

        public LevelBean getA() {
            return a;
        }

        public LevelBean getB() {
            return b;
        }

        public LevelBean getC() {
            return c;
        }
    }

    public static class LevelBean {
        private String number;
        private String points;

        public String getNumber() {
            return number;
        }

        public String getPoints() {
            return points;
        }
    }
}
