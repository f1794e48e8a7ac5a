package com.aspose.email;

class WrapperContainer extends ContainerNode
{
    private ContainerNode delegate;
    private final IntPairBase value;
    // the nodes before the else marker: the builder adds them through getChildren()
    private final ContainerNode trueBranch;

    public WrapperContainer(int begin, int end, IntPairBase value)
    {
        super(begin, end, "");
        this.value = value;
        this.trueBranch = new ContainerNode(begin, end, "");
    }

    @Override
    public IntPairList getChildren()
    {
        return trueBranch.getChildren();
    }

    public ContainerNode getDelegate()
    {
        return delegate;
    }

    public void setDelegate(ContainerNode value)
    {
        delegate = value;
    }

    public IntPairBase getValue()
    {
        return value;
    }

    /** The condition expression (the element's attribute value). */
    public IntPairBase getCondition()
    {
        return value;
    }

    /** The nodes rendered when the condition holds. */
    public ContainerNode getTrueBranch()
    {
        return trueBranch;
    }

    /** The else part (a plain element, or a further conditional for an else-if); null when there is none. */
    public ContainerNode getFalseBranch()
    {
        return delegate;
    }

    /** Position the parser recorded for the element (its first value). */
    int getLine()
    {
        return getFirst();
    }

    /** Position the parser recorded for the element (its second value). */
    int getColumn()
    {
        return getSecond();
    }
}
