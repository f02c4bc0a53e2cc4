package com.sd.lib.selection.views;

public final class R
{
	private R()
	{
	}

	public static final class id
	{
		private id()
		{
		}

		public static final int iv_image = 2131296656;
		public static final int tv_text = 2131297673;
		public static final int view_underline = 2131297958;
	}

	public static final class layout
	{
		private layout()
		{
		}

		public static final int lib_selection_views_view_tab_image = 2131493178;
		public static final int lib_selection_views_view_tab_menu = 2131493179;
		public static final int lib_selection_views_view_tab_text = 2131493180;
		public static final int lib_selection_views_view_tab_underline = 2131493181;
	}
}
