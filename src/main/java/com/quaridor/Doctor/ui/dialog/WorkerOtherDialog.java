package com.quaridor.Doctor.ui.dialog;

/**
 * 工作台“其他”原因对话框。WorkbenchBldFragment 只留了这个类型的字段，实际弹出的是
 * OthernoBloodDialog；这里沿用它的布局和行为。
 */
public class WorkerOtherDialog extends OthernoBloodDialog {
}
