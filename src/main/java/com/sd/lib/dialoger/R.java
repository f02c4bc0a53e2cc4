package com.sd.lib.dialoger;

public final class R
{
	private R()
	{
	}

	public static final class style
	{
		private style()
		{
		}

		public static final int lib_dialoger_background_dim = 0x7f10022f;
		public static final int lib_dialoger_default = 0x7f100230;
	}
}
