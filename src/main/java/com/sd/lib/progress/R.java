package com.sd.lib.progress;

public final class R {
    private R() {
    }

    public static final class attr {
        private attr() {
        }

        public static final int pgbProgressColor = 2130969085;
        public static final int pgbProgressImage = 2130969086;
    }

    public static final class color {
        private color() {
        }

        public static final int lib_progress_pgb_background = 2131099767;
        public static final int lib_progress_pgb_progress = 2131099768;
    }

    public static final class id {
        private id() {
        }

        public static final int lib_progress_seek_thumb = 2131296797;
    }

    public static final class styleable {
        private styleable() {
        }

        /**
         * Attributes that can be used with a LibProgressPgb.
         *
         * @see #LibProgressPgb_pgbProgressColor
         * @see #LibProgressPgb_pgbProgressImage
         */
        public static final int[] LibProgressPgb = {
                R.attr.pgbProgressColor,
                R.attr.pgbProgressImage
        };
        /**
         * <p>This symbol is the offset where the {@link com.sd.lib.progress.R.attr#pgbProgressColor}
         * attribute's value can be found in the {@link #LibProgressPgb} array.
         *
         * @attr name com.sd.lib.progress:pgbProgressColor
         */
        public static final int LibProgressPgb_pgbProgressColor = 0;
        /**
         * <p>This symbol is the offset where the {@link com.sd.lib.progress.R.attr#pgbProgressImage}
         * attribute's value can be found in the {@link #LibProgressPgb} array.
         *
         * @attr name com.sd.lib.progress:pgbProgressImage
         */
        public static final int LibProgressPgb_pgbProgressImage = 1;
    }
}
