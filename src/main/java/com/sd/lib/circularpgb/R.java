package com.sd.lib.circularpgb;

public final class R
{
	private R()
	{
	}

	public static final class attr
	{
		private attr()
		{
		}

		public static final int cpgbMax = 0x7f0400d0;
		public static final int cpgbNormalColor = 0x7f0400d1;
		public static final int cpgbProgress = 0x7f0400d2;
		public static final int cpgbProgressColor = 0x7f0400d3;
		public static final int cpgbProgressWidth = 0x7f0400d4;
		public static final int cpgbStartAngel = 0x7f0400d5;
	}

	public static final class color
	{
		private color()
		{
		}

		public static final int lib_circular_pgb_normal_color = 0x7f060067;
		public static final int lib_circular_pgb_progress_color = 0x7f060068;
	}

	public static final class dimen
	{
		private dimen()
		{
		}

		public static final int lib_circular_pgb_progress_width = 0x7f0700a6;
	}

	public static final class integer
	{
		private integer()
		{
		}

		public static final int lib_circular_pgb_start_angel = 0x7f0a0012;
	}

	public static final class styleable
	{
		private styleable()
		{
		}

		public static final int[] LibCircularProgressBar = { 0x7f0400d0, 0x7f0400d1, 0x7f0400d2, 0x7f0400d3, 0x7f0400d4, 0x7f0400d5 };
		public static final int LibCircularProgressBar_cpgbMax = 0x00000000;
		public static final int LibCircularProgressBar_cpgbNormalColor = 0x00000001;
		public static final int LibCircularProgressBar_cpgbProgress = 0x00000002;
		public static final int LibCircularProgressBar_cpgbProgressColor = 0x00000003;
		public static final int LibCircularProgressBar_cpgbProgressWidth = 0x00000004;
		public static final int LibCircularProgressBar_cpgbStartAngel = 0x00000005;
	}
}
