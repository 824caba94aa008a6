package com.elmefen.sdk;

/**
 * <p>Title: </p> 资源引索Id
 *
 */
public final class R{
    public static final class id{
		/**
		 * <p>图标</p> elmefen_notify字段
		 * <p>id=2131099651</p>
		 */
        public static final int image=0x7f060003;
		/**
		 * <p>标题</p> elmefen_notify字段
		 * <p>id=2131099652</p>
		 */
        public static final int notify_title=0x7f060004;
    }
    public static final class layout{
		/**
		 * <p>通知</p> 布局Id
		 * <p>id=2130903042</p>
		 */
        public static final int elmefen_notify=0x7f030002;
    }
    public static final class style{
		/**
		 * <p>对话框style</p>
		 * <p>id=2130968576</p>
		 */
        public static final int TransparentDialog=0x7f040000;
    }
}
